// Stand-in for the game engine: the atlas builder (spacing and padding are not used).
package org.andengine.opengl.c.a.b.a;

public class a implements b {
	public a(int borderSpacing, int sourceSpacing, int sourcePadding) {
	}
}
