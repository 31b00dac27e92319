// Stand-in for the game engine: the vertex buffer object manager (only passed along).
package org.andengine.opengl.d;

public class e {
}
