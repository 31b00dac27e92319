package com.raltenia.candy.balloonmania;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

/**
 * Provides pooling copies of a sprite with a tag for easy clean up.
 */
public class TaggedSpritePool extends org.andengine.f.a.f.a {
	 private org.andengine.opengl.c.c.b region;
	 private String tag;
	 
	 public TaggedSpritePool(org.andengine.opengl.c.c.b pTextureRegion, String pTag) {
		 region = pTextureRegion;
		 tag = pTag;
	 }

	 protected org.andengine.c.g.d createSprite() {
		 return new org.andengine.c.g.d(0, 0, region.i(), 
				 GameResources.getInstance().vertexBufferObjectManager);
	 }

	 @Override
	 protected void a(Object pItem) {
		 configureSprite((org.andengine.c.g.d) pItem);
	 }

	 /**
	  * Counts down from the last child, so the indices still to visit stay valid if returning one
	  * takes it off the parent. Only children whose tag equals this pool's tag are returned.
	  */
	 public synchronized void removeTaggedChildren(a_2 pParent) {
		 int N = pParent.B();
		 while (--N >= 0) {
			 b_2 child = pParent.e(N);
			 
			 if (child != null && child.N() != null && 
					 child.N().equals(tag)) {
				 c(child);
			 }
		 }
	 }
	 
	 protected void configureSprite(org.andengine.c.g.d pSprite) {
		 pSprite.k_();
		 pSprite.a(tag);
		 pSprite.a(false);
		 pSprite.F();
	 }
	 
	 @Override
	 protected Object b() {
		 return createSprite();
	 }

	 @Override
	 protected void b(Object pItem) {
		 recycleSprite((org.andengine.c.g.d) pItem);
	 }
	 
	 protected void recycleSprite(org.andengine.c.g.d pSprite) {
		 pSprite.a((Object) null);
		 pSprite.a(false);
		 pSprite.c(true);
	 }
}
