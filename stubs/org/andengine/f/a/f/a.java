// Stand-in for the game engine: a pool of reusable items.
package org.andengine.f.a.f;

import java.util.ArrayList;
import java.util.List;

public abstract class a {
	private final List<Object> recycled = new ArrayList<Object>();

	/** Makes a new item. */
	protected abstract Object b();

	/** Runs when an item is handed out. */
	protected void a(Object item) {
	}

	/** Runs when an item is given back. */
	protected void b(Object item) {
	}

	/** Gives an item back for reuse. */
	public synchronized void c(Object item) {
		b(item);
		if (!recycled.contains(item)) {
			recycled.add(item);
		}
	}

	/** Hands out an item: a recycled one, else a new one. */
	public synchronized Object d() {
		Object item = recycled.isEmpty() ? b() : recycled.remove(recycled.size() - 1);
		a(item);
		return item;
	}
}
