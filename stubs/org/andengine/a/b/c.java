// Stand-in for the game engine: the music manager.
package org.andengine.a.b;

public class c {
}
