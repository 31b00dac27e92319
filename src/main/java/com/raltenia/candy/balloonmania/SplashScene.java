/*
 * Draws splashRegion and a loadingRegion sprite, both of which loadSplashTextures must have set.
 * Pressing back ends the process through System.exit(0).
 */
package com.raltenia.candy.balloonmania;

import org.andengine.c.g.a_2;

public class SplashScene extends BaseScene {
	@Override
	public void initScene() {
		a(new org.andengine.c.e.a.d(new org.andengine.c.g.d(
				240,
				400,
				resources.splashRegion, textures)));
		a_2 sprite = new a_2(240, 100, resources.loadingRegion, textures);
		sprite.a(120L);
		b(sprite);
	}

	@Override
	public void onBackPressed() {
		System.exit(0);
	}

	public void disposeScene() {
		C();
		O();
	}

	
}
