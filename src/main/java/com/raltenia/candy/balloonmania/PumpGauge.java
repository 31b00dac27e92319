/*
 * Shows a fill bar and a number. setFill hands c a value taken from the ratio of score to
 * GameManager's levelScoreTarget, and it tells the listener when the target is reached or the
 * score falls to zero. k_ clears the filled flag and the timer, derives the interval from the
 * token count and resets the bar to zero. The frame update grows the timer only while
 * GameManager.gameStage is 3.
 */
package com.raltenia.candy.balloonmania;

import org.andengine.c.a_2;
import org.andengine.c.g.d;
import org.andengine.c.g.e;
import org.andengine.c.h.b_2;

public class PumpGauge extends a_2 {

	public interface GaugeListener {
		public void onFilled();
		public void onEmptied();
	}
	
	private e frame;
	private org.andengine.c.a.a fillArea;
	private b_2 valueText;
	
	private float elapsed;
	private float interval;
	
	private boolean filled;
	
	private final float baseInterval = 5.0f;
	private final float minInterval = 2.0f;
	
	private final int levelStep = 5;
	private final float intervalStep = 0.1f;
	
	private GaugeListener listener;
	
	PumpGauge(float x, float y) {
		this(x, y, null);
	}
	
	PumpGauge(float x, float y, GaugeListener listener) {
		super(x, y);
		
		GameResources resources = GameResources.getInstance();
		
		// gauge holder
		frame = new e(31, 0, resources.levelBarRegion,
			resources.vertexBufferObjectManager);
		frame.b(0);
		b(frame);
		
		// gauge fill
		fillArea = new org.andengine.c.a.a(frame.x() / 2, frame.y() / 2,
			frame.x(), frame.y());
		frame.b(fillArea);
		
		e fill = new e(-fillArea.x()/ 2, fillArea.y() / 2,
			resources.levelBarRegion, resources.vertexBufferObjectManager);
		fill.b(1);
		fillArea.b(fill);
				
		// level icon
		frame.b(new d(-23, 15, resources.levelRegion,
			resources.vertexBufferObjectManager));
		
		// displayed value
		valueText = new b_2(-24, 6,
			resources.largeFont, "999",
			resources.vertexBufferObjectManager);
		valueText.a(org.andengine.f.a.a.a.CENTER);
		valueText.a(new org.andengine.f.a.c.a(1.0f, 1.0f, 0));
		frame.b(valueText);
		
		this.listener = listener;
	}

	
	@Override
	protected void a(float seconds) {
		// the timer only runs while the game is in stage 3
		if (GameManager.gameStage == 3) {
			elapsed += seconds;
			if (elapsed >= interval) {
				if (!filled) {
					elapsed -= interval;
				}
			}
		}
		
		super.a(seconds);
	}
	
	public void setFill(int score) {
		e fill = (e)fillArea.e(0);
				
		// The float cast keeps the ratio from being cut short by integer division. With a target
		// of 100 and x() of 200, score 50 gives 0.5*200-100 = 0 and score 0 gives -100.
		fill.c((float) score / GameManager.getInstance().levelScoreTarget * fill.x() - fill.x() / 2, fill.w());
		
		if (score >= GameManager.getInstance().levelScoreTarget) {
			// filled is set only here and cleared only by k_, so a later lower score leaves it
			// true, and onFilled fires on every call at or above the target.
			filled = true;
			
			if (listener != null) {
				listener.onFilled();
			}
		} else if (score <= 0 && listener != null) {
			listener.onEmptied();
		}
	}
	
	public void setDisplayedValue(int score) {
		valueText.a(String.format("%d", score));
	}
	
	public boolean isFilled() {
		return filled;
	}
	
	@Override
	public void k_() {
		super.k_();
		
		filled = false;
		elapsed = 0;
		// Integer division by levelStep lowers the interval by 0.1 for every five tokens. For
		// example, 12 tokens gives 12/5 = 2, so 5.0 - 0.2 = 4.8, and from about 150 tokens on it
		// is held at minInterval 2.0.
		interval = Math.max(baseInterval - (GameManager.getInstance().getTokenCount()) / levelStep * intervalStep, minInterval);

		valueText.g(0.9f);
		
		// setFill(0) runs after filled is cleared, so with a positive target each reset calls
		// onEmptied when a listener is set.
		setFill(0);
	} 
}
