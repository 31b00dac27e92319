// Stand-in for the game engine: a buildable atlas; build checks that its regions fit.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class c extends org.andengine.opengl.c.a_2 {
	final List<int[]> sizes = new ArrayList<int[]>();
	private final org.andengine.opengl.c.d manager;
	private final int width, height;

	public c(org.andengine.opengl.c.d manager, int width, int height, org.andengine.opengl.c.f options) {
		this.manager = manager;
		this.width = width;
		this.height = height;
	}

	/**
	 * Only each size and the total area are checked here, while the engine packs the images and
	 * can fail even when this check passes.
	 */
	public void a(org.andengine.opengl.c.a.b.a.b builder) throws org.andengine.opengl.c.a.b.a.b.a {
		long area = 0;
		for (int[] size : sizes) {
			if (size[0] > width || size[1] > height) {
				throw new org.andengine.opengl.c.a.b.a.b.a("A " + size[0] + "x" + size[1]
						+ " image does not fit a " + width + "x" + height + " atlas");
			}
			area += (long) size[0] * size[1];
		}
		if (area > (long) width * height) {
			throw new org.andengine.opengl.c.a.b.a.b.a("Images of " + area
					+ " pixels do not fit a " + width + "x" + height + " atlas");
		}
	}

	public void f() {
		manager.a(this);
	}
}
