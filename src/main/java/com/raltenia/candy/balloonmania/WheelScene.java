/*
 * Builds a prize wheel scene from a base, the wheel, a pointer, a hidden sunshine sprite, a hidden
 * prize sprite and a spin button, layered in the order they are added. A touch with action code 1
 * starts a chained sequence on the wheel, topped off with a b(1.6f) stage. Two listeners on that
 * chain divide z()-5040 by 45 to get a segment index. One passes the raw index to the
 * ResultListener, and the other maps it to a prize code for showResult. showResult runs a burst on
 * the sunshine sprite, then shows a prize frame or animation.
 */
package com.raltenia.candy.balloonmania;

import android.util.Log;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class WheelScene extends a_2
{
	private org.andengine.c.g.d wheelSprite;
	private org.andengine.c.g.d sunshineSprite;
	private org.andengine.c.g.a_2 prizeSprite;

	public static interface ResultListener
	{
		public void onResult(int result);
	}
	
	public org.andengine.c.g.e spinButton;
	private ResultListener listener;
	
	public WheelScene(float w, float h, ResultListener listener)
	{
		super(w, h);
		this.listener = listener;
		GameResources resources = GameResources.getInstance();
		
		// << wheel base
		b(new org.andengine.c.g.d(0, 0, resources.wheelBaseRegion, resources.vertexBufferObjectManager));
		// << wheel
		wheelSprite = new org.andengine.c.g.d(0, 0, resources.wheelRegion, resources.vertexBufferObjectManager);
		
		b(wheelSprite);
		
		b(new org.andengine.c.g.d(0, 154, resources.wheelPointerRegion, resources.vertexBufferObjectManager));
		
		sunshineSprite = new org.andengine.c.g.d(0, 130, resources.sunshineRegion, resources.vertexBufferObjectManager);
		sunshineSprite.g(0.8f);
		sunshineSprite.a(false);
		b(sunshineSprite);
		prizeSprite = new org.andengine.c.g.a_2(0, 130, resources.balloonsRegion, resources.vertexBufferObjectManager);
		prizeSprite.a(false);
		b(prizeSprite);
		
		spinButton = new org.andengine.c.g.e(0, 0, resources.wheelButtonRegion, resources.vertexBufferObjectManager)
		{
			@Override
			public boolean a(org.andengine.d.b.a_2 touchEvent, float pX, float pY)
			{
				// Any touch while t() is nonzero returns true at once and does nothing else.
				if(t() != 0)
				{
					return true;
				}
				switch(touchEvent.e())
				{
					case 0:
						b(1);
					break;
					case 1:
						d(1);
						b(0);
						
						GameResources.getInstance().clickSound.d();
						GameResources.getInstance().wheelSound.d();
						
						// The inner stage's third argument is 5040 plus nextInt(8)*45, so it is
						// one of eight values 45 apart, from 5040 up to 5355.
						wheelSprite.a(new org.andengine.c.b.p(new org.andengine.c.b.g.a()
						{
							
							public void b(org.andengine.f.h.g<b_2> pModifier, b_2 pItem)
							{
								// If z() reads 5265 here, angle is 225 and res is 225 / 45 = 5,
								// since 360/8 gives 45 per segment. res is the raw index 0 to 7,
								// not the prize code that showResult receives.
								float angle = pItem.z() - 5040;
								
								int res = (int) (angle / (360f / 8f));
								
								pItem.e(angle);
								spinButton.d(0);
								Log.d("bctest", "final angle=" + angle + ", Result=" + res);
								
								if(WheelScene.this.listener != null)
									WheelScene.this.listener.onResult(res);
							}
							
							public void a(org.andengine.f.h.g<b_2> pModifier, b_2 pItem)
							{
								Log.d("bctest", "Initial angle=" + pItem.z());
								
							}
							
							// The raw callbacks cross over: a(Object) calls the typed b, and
							// b(Object) calls the typed a. So the typed b above runs on the raw a
							// callback.
							@Override
							public void a(org.andengine.f.h.g pModifier, Object item)
							{
								b(pModifier, (b_2)item);
							}
						
							@Override
							public void b(org.andengine.f.h.g pModifier, Object item)
							{
								a(pModifier, (b_2)item);
							}
							
						},
						new org.andengine.c.b.n(10, wheelSprite.z(), 5040 + (GameManager.random.nextInt(8) * 45), new org.andengine.c.b.g.a()
						{
							@Override
							public void b(org.andengine.f.h.g pModifier, Object item)
							{
								a(pModifier, (b_2)item);
							}
							
							public void a(org.andengine.f.h.g<b_2> pModifier, b_2 pItem)
							{
							}
							
							@Override
							public void a(org.andengine.f.h.g pModifier, Object item)
							{
								b(pModifier, (b_2)item);
							}
							
							// Maps the segment index (z()-5040)/45 to a prize code. Index 0 gives
							// 2; 1, 4 and 7 give 3; 3 gives 0; 6 gives 1. Indexes 2 and 5 fall to
							// default and call no showResult. For example, z() of 5175 gives index
							// 3 and showResult(0).
							public void b(org.andengine.f.h.g<b_2> pModifier, b_2 pItem)
							{
								// map the segment the wheel stopped on to the result shown
								switch((int)((pItem.z() - 5040) / 45f))
								{
									case 0:
										showResult(2);
										break;
									case 1:
										showResult(3);
										break;
									case 3:
										showResult(0);
										break;
									case 4:
										showResult(3);
										break;
									case 6:
										showResult(1);
										break;
									case 7:
										showResult(3);
										break;
									default:
										break;
								}
							}
						}, org.andengine.f.h.a.d.a())
						, new org.andengine.c.b.b(1.6f)));
						
						break;
				}
				return true;
			}
		};
		// The button starts at d(0), the same value the spin's completion callback restores.
		spinButton.d(0);
		
		b(spinButton);
	}

	public void showResult(int result)
	{
		GameResources.getInstance().gotItemSound.d();
		sunshineSprite.F();
		// The listener passes true to a when the typed a runs and false when the typed b runs,
		// crossed over the same way as the spin listeners.
		sunshineSprite.a(new org.andengine.c.b.p(new org.andengine.c.b.g.a()
		{
			
			@Override
			public void b(org.andengine.f.h.g pModifier, Object item)
			{
				a(pModifier, (b_2)item);
			}
			
			public void a(org.andengine.f.h.g<b_2> pModifier, b_2 pItem)
			{
				pItem.a(true);
			}
			
			@Override
			public void a(org.andengine.f.h.g pModifier, Object item)
			{
				b(pModifier, (b_2)item);
			}
			
			public void b(org.andengine.f.h.g<b_2> pModifier, b_2 pItem)
			{
				pItem.a(false);
			}
		},
		new org.andengine.c.b.m(
				new org.andengine.c.b.o(1f, 0.3f, 0.7f),
				new org.andengine.c.b.n(1.3f, 0, 30)
		),
		new org.andengine.c.b.o(0.5f, 0.7f, 0)));
		
		// Code 3 plays frames 50 through 57, which is eight frames matching the eight 100 entries.
		// Codes 0 to 2 show a single frame, 58 to 60.
		if(result == 3)
		{
			prizeSprite.a(new long[] { 100, 100 ,100, 100, 100, 100,100, 100 }, 50, 57, true);
		}
		else
		{
			prizeSprite.a(result + 58);
		}
		prizeSprite.F();
		// The same true/false listener wraps three stages: one with arguments from 1 to 2.5, then
		// b(0.3f), then one from 2.5 down to 0.
		prizeSprite.a(new org.andengine.c.b.p(new org.andengine.c.b.g.a()
		{
			
			@Override
			public void b(org.andengine.f.h.g pModifier, Object item)
			{
				a(pModifier, (b_2)item);
			}
			
			public void a(org.andengine.f.h.g<b_2> pModifier, b_2 pItem)
			{
				pItem.a(true);
			}
			
			@Override
			public void a(org.andengine.f.h.g pModifier, Object item)
			{
				b(pModifier, (b_2)item);
			}
			
			public void b(org.andengine.f.h.g<b_2> pModifier, b_2 pItem)
			{
				pItem.a(false);
			}
		},
		new org.andengine.c.b.o(1f, 1, 2.5f),
		new org.andengine.c.b.b(0.3f),
		new org.andengine.c.b.o(0.5f, 2.5f, 0)));
	}
}
