// Stand-in for the game engine: a scene (background, touch areas, touch dispatch).
package org.andengine.c.e;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.b_2;

public class c extends org.andengine.c.a_2 {
	private final List<d> areas = new ArrayList<d>();
	private org.andengine.c.e.a.d background;
	private boolean bindOnDown, bindOnMove;
	private d bound;

	public void a(org.andengine.c.e.a.d background) {
		this.background = background;
	}

	public void a(d area) {
		areas.add(area);
	}

	public void d(boolean bindOnDown) {
		this.bindOnDown = bindOnDown;
	}

	public void e(boolean bindOnMove) {
		this.bindOnMove = bindOnMove;
	}

	public void h(float seconds) {
		a(seconds);
	}

	/** A touch in scene coordinates: the bound area, else the topmost area under it, else the scene. */
	public boolean i(org.andengine.d.b.a_2 event) {
		int action = event.e();
		if (action == 0) {
			bound = null;
		}
		if (bound != null) {
			d area = bound;
			if (action == 1) {
				bound = null;
			}
			return send(area, event);
		}
		for (int i = areas.size() - 1; i >= 0; i--) {
			d area = areas.get(i);
			if (!(area instanceof b_2) || !shown((b_2) area)) {
				continue;
			}
			b_2 entity = (b_2) area;
			float[] centre = centre(entity);
			// Only position and size are tested here, unlike AndEngine, whose area test also takes
			// rotation and scale into account.
			if (Math.abs(event.f() - centre[0]) > entity.x() / 2
					|| Math.abs(event.g() - centre[1]) > entity.y() / 2) {
				continue;
			}
			if (send(area, event)) {
				if ((action == 0 && bindOnDown) || (action == 2 && bindOnMove)) {
					bound = area;
				}
				return true;
			}
		}
		return a(event, event.f(), event.g());
	}

	private boolean send(d area, org.andengine.d.b.a_2 event) {
		float[] centre = centre((b_2) area);
		float left = centre[0] - ((b_2) area).x() / 2;
		float bottom = centre[1] - ((b_2) area).y() / 2;
		return area.a(event, event.f() - left, event.g() - bottom);
	}

	private static boolean shown(b_2 entity) {
		for (b_2 e = entity; e != null; e = e.E()) {
			if (!e.D()) {
				return false;
			}
		}
		return true;
	}

	/** Centre in scene coordinates: a child counts from its parent's bottom-left corner. */
	private static float[] centre(b_2 entity) {
		b_2 parent = entity.E();
		if (parent == null) {
			return new float[] { entity.v(), entity.w() };
		}
		float[] p = centre(parent);
		return new float[] { p[0] - parent.x() / 2 + entity.v(), p[1] - parent.y() / 2 + entity.w() };
	}
}
