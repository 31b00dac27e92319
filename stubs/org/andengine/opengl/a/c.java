// Stand-in for the game engine: the font manager.
package org.andengine.opengl.a;

public class c {
}
