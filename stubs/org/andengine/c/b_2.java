// Stand-in for the game engine: an entity (children, position, size, modifiers, touch).
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.b.g;

public class b_2 {
	private final List<b_2> children = new ArrayList<b_2>();
	private final List<g> modifiers = new ArrayList<g>();
	private b_2 parent;
	private float x, y, width, height;
	private float rotation, scaleX = 1, scaleY = 1;
	private boolean visible = true, ignoreUpdate;
	private Object userData;
	private int tag;

	protected b_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void b(b_2 child) {
		// A child that already has a parent is moved silently here; AndEngine throws
		// IllegalStateException instead.
		child.C();
		children.add(child);
		child.parent = this;
	}

	public b_2 e(int index) {
		return children.get(index);
	}

	public int B() {
		return children.size();
	}

	public b_2 E() {
		return parent;
	}

	public void C() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	public void O() {
		for (b_2 child : children) {
			child.parent = null;
		}
		children.clear();
		modifiers.clear();
	}

	public void c(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void b(float x) {
		this.x = x;
	}

	public void c(float y) {
		this.y = y;
	}

	public float v() {
		return x;
	}

	public float w() {
		return y;
	}

	public float x() {
		return width;
	}

	public float y() {
		return height;
	}

	public void d(float height) {
		this.height = height;
	}

	public float z() {
		return rotation;
	}

	public void e(float rotation) {
		this.rotation = rotation;
	}

	public void g(float scale) {
		g(scale, scale);
	}

	public void g(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean D() {
		return visible;
	}

	public void c(boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	public void a(Object userData) {
		this.userData = userData;
	}

	public Object N() {
		return userData;
	}

	public void d(int tag) {
		this.tag = tag;
	}

	public int t() {
		return tag;
	}

	public void a(g modifier) {
		modifiers.add(modifier);
	}

	public void F() {
		modifiers.clear();
	}

	public void k_() {
		visible = true;
		ignoreUpdate = false;
		scaleX = scaleY = 1;
		rotation = 0;
		modifiers.clear();
	}

	/** The per-frame update: modifiers first, then the children that are not ignoring updates. */
	protected void a(float seconds) {
		for (g modifier : new ArrayList<g>(modifiers)) {
			if (!modifiers.contains(modifier)) {
				continue; // cleared by a listener earlier in this frame
			}
			modifier.a(seconds, this);
			if (modifier.b()) {
				modifiers.remove(modifier);
			}
		}
		for (b_2 child : new ArrayList<b_2>(children)) {
			if (child.parent == this && !child.ignoreUpdate) {
				child.a(seconds);
			}
		}
	}

	/** Touch handler, local coordinates from the bottom-left corner; false: not handled. */
	public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
		return false;
	}
}
