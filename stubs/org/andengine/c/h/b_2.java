// Stand-in for the game engine: a text.
package org.andengine.c.h;

public class b_2 extends org.andengine.c.a_2 {
	private CharSequence text;
	private org.andengine.f.a.a.a align = org.andengine.f.a.a.a.LEFT;
	private org.andengine.f.a.c.a colour;

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text,
			org.andengine.opengl.d.e vbom) {
		super(x, y);
		this.text = text;
	}

	public void a(CharSequence text) {
		// Any length is accepted here, unlike AndEngine, whose text throws past its maximum
		// character count.
		this.text = text;
	}

	public CharSequence H() {
		return text;
	}

	public void a(org.andengine.f.a.a.a align) {
		this.align = align;
	}

	public void a(org.andengine.f.a.c.a colour) {
		this.colour = colour;
	}
}
