/*
 * Lets the player spend GameManager gold on store items shown in a vertically dragged list.
 * initScene puts seven item sprites inside scrollContent, a child of the touch area dragArea, and
 * addItem recomputes the scroll limits after each one. dragArea's handler moves touchState to 1 on
 * case 0 and to 2 once a drag starts. A release at state 2 past a limit applies an
 * org.andengine.c.b.l toward that limit; any other release buys the touched item through
 * purchaseItemAt. onShown and each purchase refresh the gold label and the per-item counters.
 */
package com.raltenia.candy.balloonmania;

import org.andengine.c.b_2;
import org.andengine.c.d.a_2;

public class StoreScene extends BaseScene {

	private org.andengine.c.h.b_2 scoreLabel;
	private int touchState;

	private org.andengine.f.a.d.f<b_2> items;
	private a_2 scrollbar;
	private b_2 scrollContent;
	private org.andengine.c.a.a dragArea;
	private float scrollStartY;
	private float touchStartY;
	private float maxScrollY;
	private float minScrollY;

	private final float areaWidth = 430f, areaHeight = 512f, itemHeight = 128f;

	/**
	 * Each item's counter label is its child 0, added in initScene. Charges, lives and bonus are
	 * divided by their purchase steps of 30, 5 and 6, so the caps of 300, 50 and 60 read as 10.
	 * For example, 90 charges show as "3/10", and a power-up count of 7 shows as "7/20".
	 */
	private void updateCounters() {
		for (b_2 sprite : items) {
			org.andengine.c.h.b_2 count = (org.andengine.c.h.b_2) sprite
					.e(0);
			switch (sprite.t()) {
			case 0:
			case 1:
			case 2:
				count.a(String.format("%d/%02d",
						GameManager.getInstance().getPowerUpCount(
								sprite.t()),
						20));
				break;

			// Item 3 raises power-ups 0 and 1 together and needs both below 20, so the larger of
			// the two shows how close the item is to its cap.
			case 3:
				count.a(String.format(
						"%d/%02d",
						Math.max(GameManager.getInstance()
								.getPowerUpCount(0), GameManager
								.getInstance().getPowerUpCount(1)),
						20));
				break;

			case 4:
				int count0 = GameManager.getInstance().getPowerUpCount(0);
				int count1 = GameManager.getInstance().getPowerUpCount(1);
				int count2 = GameManager.getInstance().getPowerUpCount(2);
				
				count.a(String.format(
						"%d/%02d",
						Math.max(Math.max(count0, count1), count2),
						20));
				break;

			case 5:
				count.a(String.format("%d/%02d", GameManager.getInstance().getPowerCharges() / 30,
						10));
				break;

			case 6:
				count.a(String.format("%d/%02d", GameManager.getInstance().getExtraLives() / 5,
						10));
				break;

			case 7:
				count.a(String.format("%d/%02d", GameManager.getInstance().getTimeBonus() / 6,		
						10));				
				break;
			}
		}
	}

	/**
	 * scrollContent.d receives max(count*128, 512), and the limits sit symmetrically around 256.
	 * All children are re-laid out from the top and the content is reset to minScrollY, since each
	 * add moves the limits. Example: with seven items d gets 896. With y() at 896, extra is 192,
	 * maxScrollY is 448 and minScrollY is 64. Children are then placed at x = 200, from y = 832
	 * down in steps of 128 to 64.
	 */
	private void addItem(b_2 item) {
		items.add(item);
		scrollContent.b(item);
		scrollContent.d(Math.max(items.size() * itemHeight, areaHeight));

		float extra = Math.abs(scrollContent.y() - areaHeight) / 2f;

		maxScrollY = areaHeight / 2f + extra;
		minScrollY = areaHeight / 2f - extra;

		scrollContent.c(minScrollY);

		float y = scrollContent.y() - (itemHeight / 2f);

		for (b_2 child : items) {
			child.c(areaWidth / 2f - 15f, y);

			y -= itemHeight;
		}
	}

	
	/**
	 * Runs only when y() exceeds 512, which also keeps maxScrollY - minScrollY positive for the
	 * division. w() is clamped so the bar stays in range while the content is dragged past a
	 * limit. Example: with y() at 896 the height is about 292.6; w() at 448 puts the bar at 146.3,
	 * and w() at 64 puts it at 365.7.
	 */
	private void updateScrollbar() {
		if (scrollContent.y() > areaHeight) {
			float height = Math.min(
					(areaHeight / scrollContent.y()) * areaHeight, areaHeight);
			float scrollY = Math.min(
					Math.max(scrollContent.w(), minScrollY), maxScrollY)
					- minScrollY;
			
			float y = areaHeight - height;
			float ratio = scrollY / (maxScrollY - minScrollY);
			y = (1f - ratio) * y + height / 2f;

			scrollbar.a(true);
			scrollbar.d(height);
			scrollbar.c(y);
		}
	}

	@Override
	public void initScene() {
		org.andengine.c.g.d backSprite = new org.andengine.c.g.d(
				240, 400, 
				resources.storeBackgroundRegion, textures);
		a(new org.andengine.c.e.a.d(backSprite));

		//Menu button
		org.andengine.c.g.d buttonSprite = new org.andengine.c.g.d(
 				120, 110, 
				resources.menuButtonRegion, textures) {
					@Override
					public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
							switch (pSceneTouchEvent.e()) {
							case 1:
								onBackPressed();
								break;
							}
					
						return true;
					}
				};

		b(buttonSprite);
		a((org.andengine.c.e.d) buttonSprite);
		
		scoreLabel = new org.andengine.c.h.b_2(
				343, 110,
				resources.largeFont, "0000", textures);
		scoreLabel.a(org.andengine.f.a.a.a.RIGHT);
		scoreLabel.a(new org.andengine.f.a.c.a(0.47f, 0.18f, 0.01f));
		b(scoreLabel);

		dragArea = new org.andengine.c.a.a(240, 400 + 29, areaWidth, areaHeight) {
			@Override
			public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				boolean result = true;

				switch (pSceneTouchEvent.e()) {
				case 0:
					if (scrollContent.y() > areaHeight) {
						scrollbar.a(true);
					}

					scrollContent.F();
					touchStartY = pTouchAreaLocalY;
					touchState = 1;

					break;
					
				case 1:
					if (touchState == 2) {
						if (scrollContent.w() > maxScrollY) {
							scrollContent
									.a(new org.andengine.c.b.l(
											1f,
											scrollContent.w(),
											maxScrollY,
											org.andengine.f.h.a.c.a()));
						} else if (scrollContent.w() < minScrollY) {
							scrollContent
									.a(new org.andengine.c.b.l(
											1f,
											scrollContent.w(),
											minScrollY,
											org.andengine.f.h.a.c.a()));
						}
					} else {
						// Reached when touchState is 0 or 1, so any release without a drag counts
						// as a tap on an item.
						purchaseItemAt(pTouchAreaLocalX, pTouchAreaLocalY);
					}

					touchState = 0;
					scrollbar.a(false);
					break;

				// A drag starts only after 10 units of movement. touchStartY is then reset so the
				// content does not jump by those 10 units. Smaller moves before it return false.
				case 2:
					if (touchState == 2 || touchState == 1
							&& Math.abs(pTouchAreaLocalY - touchStartY)>=10) {
						if (touchState == 1) {
							touchStartY = pTouchAreaLocalY;
							scrollStartY = scrollContent.w();
						}

						touchState = 2;

						// No clamping is applied here, so the content can be dragged past either
						// limit; the release branch handles that overshoot.
						scrollContent.c(scrollStartY + pTouchAreaLocalY
								- touchStartY);

						updateScrollbar();
					} else {
						result=false;
					}
					break;

				default:
					break;
				}

				return result;
			}
			
		};
		b(dragArea);
		a((org.andengine.c.e.d) dragArea);
		scrollContent = new org.andengine.c.a_2(
				dragArea.x() / 2,
				dragArea.y() / 2, 
				dragArea.x(), dragArea.y());
		dragArea.b(scrollContent);

		items = new org.andengine.f.a.d.f<b_2>();

		// Each item receives i through d and b. Its counter label is added after addItem, as child
		// 0, which updateCounters reads with e(0).
		for (int i = 0; i < 7; ++i) {
			org.andengine.c.g.e graphics = new org.andengine.c.g.e(0, 0, resources.storeItemRegion,
					textures);
			graphics.d(i);
			graphics.b(i);
			addItem(graphics);

			org.andengine.c.h.b_2 count = new org.andengine.c.h.b_2(
					360f, 30f,
					resources.smallFont, "000/000", textures);
			count.a(org.andengine.f.a.a.a.RIGHT);
			graphics.b(count);
		}
		
		scrollbar = new a_2(areaWidth, 0, 10,
				areaHeight/20f, textures);
		scrollbar.a(0, 0, 0, 0.5f);
		dragArea.b(scrollbar);
		
		d(true);
		e(true);
	}

	public void purchaseItemAt(float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Shifts the touch by maxScrollY - w() and compares it with each item's w() plus or minus
		// 64. At rest, with seven items, w() equals minScrollY (64), so y = 384 + localY. A touch
		// at localY 448 therefore gives 832, the first item's centre. The bounds are strict, so a
		// y exactly on the border between two items buys nothing.
		float y = maxScrollY - scrollContent.w() + pTouchAreaLocalY;

		for (b_2 sprite : items) {
			float from = sprite.w() - (itemHeight / 2f);
			float to = sprite.w() + (itemHeight / 2f);

			if (y > from && y < to) {
				GameManager gameManager = GameManager.getInstance();
				int price = 0;
				
				switch (sprite.t()) {
				case 0:
				case 1:
				case 2:
					if (gameManager.getPowerUpCount(sprite.t()) < 20
							&& gameManager.getGold() >= 50) {
						gameManager.setPowerUpCount(sprite.t(),
								gameManager.getPowerUpCount(sprite.t()) + 1);
		
						price = 50;
					}
					break;

				case 3:
					int count0 = gameManager.getPowerUpCount(0);
					int count1 = gameManager.getPowerUpCount(1);
					
					if (count0 < 20
							&& count1 < 20
							&& gameManager.getGold() >= 90) {
						price = 90;
						gameManager.setPowerUpCount(0, count0 + 1);
						gameManager.setPowerUpCount(1, count1 + 1);
					}
					break;

				case 4:
					count0 = gameManager.getPowerUpCount(0);
					count1 = gameManager.getPowerUpCount(1);
					int count2 = gameManager.getPowerUpCount(2);
					
					if (count0 < 20
							&& count1 < 20
							&& count2 < 20
							&& gameManager.getGold() >= 150) {
						price = 150;
						gameManager.setPowerUpCount(0, count0 + 1);
						gameManager.setPowerUpCount(1, count1 + 1);
						gameManager.setPowerUpCount(2, count2 + 1);
					}
					break;

				case 5:
					if (gameManager.getPowerCharges() < 300
							&& gameManager.getGold() >= 100) {
						gameManager.addPowerCharges(30);
						price = 100;
					}
					break;

				case 6:
					if (gameManager.getExtraLives() < 50
							&& gameManager.getGold() >= 100) {
						gameManager.addExtraLives(5);
						price = 100;
					}
					break;

				case 7:
					if (gameManager.getTimeBonus() < 60
							&& gameManager.getGold() >= 150) {
						gameManager.addTimeBonus(6);
						price = 150;
					}
					break;
				}

				// price stays 0 when a cap or the gold check fails; that plays clickSound and
				// leaves GameManager unchanged. Otherwise gold is spent and saved before the
				// counters and label are redrawn.
				if (price > 0) {
					GameResources.getInstance().cashSound.d();
					
					gameManager.addGold(-price);
					gameManager.saveProgress();
					updateCounters();
					scoreLabel.a(String.format("%d", gameManager.getGold()));
				} else {
					GameResources.getInstance().clickSound.d();
				}
				
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// back to the menu
		activity.returnToMenu();
	}

	public void onShown() {
		// Resets touchState so an unfinished drag from the last visit does not carry into the next
		// touch. Gold and counts are read fresh from GameManager.
		touchState=0;
		
		scoreLabel.a(String.format("%d", GameManager.getInstance()
				.getGold()));
		updateCounters();
	}
}
