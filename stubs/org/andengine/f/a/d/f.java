// Stand-in for the game engine: a list.
package org.andengine.f.a.d;

import java.util.ArrayList;

public class f<T> extends ArrayList<T> {
}
