// Stand-in for the game engine: the sound manager.
package org.andengine.a.c;

public class c {
}
