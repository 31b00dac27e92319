// Stand-in for the game engine: a sprite, sized as its region; also a touch area.
package org.andengine.c.g;

public class d extends org.andengine.c.a_2 implements org.andengine.c.e.d {
	public d(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		super(x, y, region.g(), region.h());
	}
}
