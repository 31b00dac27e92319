// Stand-in for the game engine: the game activity (engine, touch view, update loop).
package org.andengine.e.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public abstract class b extends Activity {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.andengine.b.a_2 engine;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			engine.b((now - lastTick) / 1000f);
			lastTick = now;
			// Frames run on the main looper every 16 ms here; AndEngine's engine updates on its
			// own thread.
			handler.postDelayed(this, 16);
		}
	};

	/** Creates the engine options. */
	protected abstract org.andengine.b.a.a_2 a();

	/** Creates the resources and the first scene; the engine exists by then. */
	protected abstract void b();

	public org.andengine.b.a_2 c() {
		return engine;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final org.andengine.b.a.a_2 options = a();
		engine = new org.andengine.b.a_2(options);
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent motion) {
				int action;
				switch (motion.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					action = 0;
					break;
				case MotionEvent.ACTION_UP:
					action = 1;
					break;
				case MotionEvent.ACTION_MOVE:
					action = 2;
					break;
				default:
					return true;
				}
				float viewWidth = getWidth() > 0 ? getWidth() : options.a();
				float viewHeight = getHeight() > 0 ? getHeight() : options.b();
				float x = motion.getX() * options.a() / viewWidth;
				float y = options.b() - motion.getY() * options.b() / viewHeight;
				engine.a(new org.andengine.d.b.a_2(action, x, y));
				return true;
			}
		});
		// Setup runs at once here; AndEngine splits it into resource, scene and populate
		// callbacks.
		b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.removeCallbacks(tick);
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(tick, 16);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(tick);
		super.onPause();
	}
}
