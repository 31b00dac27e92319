// Stand-in for the game engine: an animated tiled sprite.
package org.andengine.c.g;

public class a_2 extends e {
	private final int tileCount;
	private long[] frameMs;
	private int first, frame;
	private boolean loop, running;
	private float frameTime;

	public a_2(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
		tileCount = region.l();
	}

	/** Loops over all tiles, each shown for frameMs. */
	public void a(long frameMs) {
		long[] times = new long[tileCount];
		java.util.Arrays.fill(times, frameMs);
		a(times, 0, tileCount - 1, true);
	}

	/** Shows tiles first..last, tile first + i for frameMs[i]. */
	public void a(long[] frameMs, int first, int last, boolean loop) {
		this.frameMs = java.util.Arrays.copyOf(frameMs, last - first + 1);
		this.first = first;
		this.loop = loop;
		frame = 0;
		frameTime = 0;
		running = true;
		b(first);
	}

	/** Stops the animation on one tile. */
	public void a(int tile) {
		running = false;
		b(tile);
	}

	@Override
	protected void a(float seconds) {
		if (running) {
			frameTime += seconds * 1000;
			while (running && frameMs[frame] > 0 && frameTime >= frameMs[frame]) {
				frameTime -= frameMs[frame];
				frame++;
				if (frame == frameMs.length) {
					if (loop) {
						frame = 0;
					} else {
						frame--;
						running = false;
					}
				}
			}
			b(first + frame);
		}
		super.a(seconds);
	}
}
