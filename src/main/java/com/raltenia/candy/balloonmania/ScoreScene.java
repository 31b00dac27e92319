/*
 * Game-over panel with a background, two text lines and two buttons, added as children in that
 * order so that updateScore can fetch the texts by child index 1 and 2. updateScore compares the
 * run's total with the best score stored for the current slot and token count, saves when it is
 * beaten and refreshes both lines. Button touches reach the game scene only while
 * GameManager.gameStage is 6.
 */
package com.raltenia.candy.balloonmania;

import org.andengine.c.a_2;
import org.andengine.c.g.d;
import org.andengine.c.g.e;
import org.andengine.c.h.b_2;

public class ScoreScene extends a_2 {

	public e[] buttons;
	
	public ScoreScene() {
	
		// background, 0
		d background = new d (0, 0,
				GameResources.getInstance().gameOverRegion,
				GameResources.getInstance().vertexBufferObjectManager);
		b(background);
		
		// total score, 1
		b_2 text = new b_2(0, -10, GameResources.getInstance().largeFont,
			"0000000",
			GameResources.getInstance().vertexBufferObjectManager);
		b(text);
		
		// best score, 2
		text = new b_2(0, -40, GameResources.getInstance().smallFont,
			"BEST: 0000000",
			GameResources.getInstance().vertexBufferObjectManager);
		text.a(new org.andengine.f.a.c.a(1.0f, 1.0f, 0));
		b(text);
		
		// score screen buttons
		buttons = new e[2];
		
		for (int i = 0; i < 2; ++i) {
			// The first constructor argument is -36 for i = 0 and 36 for i = 1, and the second is
			// 30 minus half of background.y().
			buttons[i] = new e(i * 72 - 36, 30 - background.y() / 2, GameResources.getInstance().replayButtonRegion,
				GameResources.getInstance().vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {

					// touches only count while the game is in stage 6
					if (GameManager.gameStage != 6) {
						// Outside stage 6 the touch is still reported as consumed by returning
						// true.
						return true;
					}
					
					switch (event.e()) {
					case 0:
						switch(t()) {
						case 0:
							SceneManager.getInstance().gameScene.handleScoreButton(0);						
							break;
						case 1:
							SceneManager.getInstance().gameScene.handleScoreButton(1);
							break;
						case 2:
							{
								int slot = GameManager.getInstance().getSelectedIndex() + 1;
								// Math.min caps the next slot at 1, so slot 0 moves to 1 and slot
								// 1 stays at 1.
								slot = Math.min(slot, 1);
								GameManager.getInstance().selectSlotByIndex(slot);
								SceneManager.getInstance().gameScene.handleScoreButton(2);
							}
							break;						
						}
						break;
					}
					
					return true;
				}
			};
			
			buttons[i].d(i);
			buttons[i].b(i);
			b(buttons[i]);
		}
	}

	public void updateScore() {
		int score = GameManager.getInstance().getTotalScore();
		
		int slot = GameManager.getInstance().getSelectedIndex();
		int variant = GameManager.getInstance().getTokenCount();
		
		int highScore = GameManager.getInstance().getBestScore(slot, variant);
		if (score > highScore) {
			// A score equal to the stored best is neither recorded nor saved, and the BEST line
			// below re-reads the stored value instead of using score.
			GameManager.getInstance().recordBestScore(slot, variant, score);
			GameManager.getInstance().saveAll();
		}
		
		b_2 text = (b_2) e(1);
		text.a(String.format("%d", score));

		text = (b_2) e(2);
		text.a(String.format("BEST: %d", GameManager.getInstance().getBestScore(slot, variant)));
	}
}
