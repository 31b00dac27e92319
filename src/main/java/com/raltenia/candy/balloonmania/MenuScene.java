/*
 * Builds the title screen from a background, a sunshine sprite, logo and boy sprites, and six
 * buttons whose touch handlers drive the menu. Classic or survival stores slot 0 or 1 in
 * GameManager, then runs the hide sequence on the main group and the show sequence on the level
 * group, and back reverses that swap. Continue starts the game as it stands, while new game first
 * sets the token count to 1 and saves.
 */
package com.raltenia.candy.balloonmania;

import org.andengine.c.b.b;
import org.andengine.c.b.h;
import org.andengine.c.b.k;
import org.andengine.c.b.n;
import org.andengine.c.b.o;
import org.andengine.c.b.p;
import org.andengine.c.g.a_2;
import org.andengine.c.g.d;

/**
 * Two button groups share the same spots. classic, survival and store form the main menu;
 * continue, new game and back form the level menu. The handlers swap groups by calling a hide
 * method, then a show method.
 */
public class MenuScene extends BaseScene {

	private d classicButton;
	private d survivalButton;
	private d newGameButton;
	private d storeButton;
	private d continueButton;
	private d backButton;
	
	@Override
	public void initScene() {
		
		// background
		a(new org.andengine.c.e.a.d(new d (240, 400,
				resources.mainMenuRegion, textures)));
		
		// sun shine
		d sunshine = new d (240, 640,
				resources.sunshineRegion, textures);
		sunshine.a(new h (
				new n(3.0f, 0, 360)));
		b(sunshine);

		// main logo
		a_2 logo = new a_2 (240, 640,
				resources.menuLogoRegion, textures);
		logo.a(150L);
		b(logo);
		
		// boy sign
		a_2 boy = new a_2 (180, 300,
				resources.menuBoyRegion, textures);
		boy.a(150L);
		b(boy);
		
		// classic button
		classicButton = new d (600, 380,
				resources.classicButtonRegion, textures) {
			@Override
			public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
				// Only event code 1 does anything; any other code falls through the switch, yet
				// true is still returned, so the button reports every touch as consumed.
				switch (event.e()) {
				case 1:
					// The slot is stored before the swap, so it is already set by the time any
					// level-menu button can be pressed.
					GameManager.getInstance().selectSlotByIndex(0);
					MenuScene.this.hideMainMenu();
					MenuScene.this.showLevelMenu();
					break;
				}
				
				return true;
			}
		};
		b(classicButton);
		a((org.andengine.c.e.d) classicButton);

		// survival button
		survivalButton = new d (600, 280,
				resources.survivalButtonRegion, textures) {
			@Override
			public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
				switch (event.e()) {
				case 1:
					GameManager.getInstance().selectSlotByIndex(1);
					MenuScene.this.hideMainMenu();
					MenuScene.this.showLevelMenu();
					break;
				}
				
				return true;
			}
		};
		b(survivalButton);
		a((org.andengine.c.e.d) survivalButton);

		// store button
		storeButton = new d (600, 180,
				resources.storeButtonRegion, textures) {
			@Override
			public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
				switch (event.e()) {
				case 1:
					activity.showStore();
					break;
				}
				
				return true;
			}
		};
		b(storeButton);
		a((org.andengine.c.e.d) storeButton);

		// continue button
		continueButton = new d (600, 380,
				resources.continueButtonRegion, textures) {
			@Override
			public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
				switch (event.e()) {
				case 1:
								
					activity.startGame();
					break;
				}
				
				return true;
			}
		};
		b(continueButton);
		a((org.andengine.c.e.d) continueButton);

		// new game button
		newGameButton = new d (600, 280,
				resources.newGameButtonRegion, textures) {
			@Override
			public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
				switch (event.e()) {
				case 1:
					GameManager gameMgr = GameManager.getInstance();
					
					// set initial token counts
					gameMgr.setTokenCount(1);
					
					// saveAll runs before startGame, so the stored count already reads 1 when the
					// game begins.
					gameMgr.saveAll();
					activity.startGame();
					break;
				}
				
				return true;
			}
		};
		b(newGameButton);
		a((org.andengine.c.e.d) newGameButton);

		// back button
		backButton = new d (600, 180,
				resources.menuButtonRegion, textures) {
			@Override
			public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
				switch (event.e()) {
				case 1:
					// The group swap is the reverse of the classic and survival handlers, and the
					// selected slot is left as it was.
					hideLevelMenu();
					showMainMenu();
					break;
				}
				
				return true;
			}
		};
		b(backButton);
		a((org.andengine.c.e.d) backButton);
	}
	
	@Override
	public void onBackPressed() {
		// Each track is checked for null first, and f() only runs when i() returns true.
		if (resources.backgroundMusic != null && resources.backgroundMusic.i()) {
			resources.backgroundMusic.f();
		}
		
		if (resources.gamePlayMusic != null && resources.gamePlayMusic.i()) {
			resources.gamePlayMusic.f();
		}
		
		// System.exit(0) ends the whole process, so nothing after this call runs.
		System.exit(0);
	}
	
	/**
	 * All six buttons get F() and b(600.0f), the same 600 each was built with and each show
	 * sequence starts from. Only the main group is shown afterwards, so the level buttons receive
	 * nothing beyond those two calls.
	 */
	public void resetMenu() {
		classicButton.F();
		classicButton.b(600.0f);
		survivalButton.F();
		survivalButton.b(600.0f);
		storeButton.F();
		storeButton.b(600.0f);
		backButton.F();
		backButton.b(600.0f);
		continueButton.F();
		continueButton.b(600.0f);
		newGameButton.F();
		newGameButton.b(600.0f);
		
		showMainMenu();
	}

	public void showMainMenu() {
		classicButton.F();
		// Each show sequence is a p holding a k from 600 to 360, then an h around two o steps. The
		// second o swaps every 0.9 and 1.1 of the first, so the pair ends on the values it began
		// with.
		classicButton.a(new p (
			new k(0.8f, 600, 360, org.andengine.f.h.a.b.a()),
			new h (
			new p (
			new o(1.2f, 0.9f, 1.1f, 1.1f, 0.9f),
			new o(1.2f, 1.1f, 0.9f, 0.9f, 1.1f))))
		);
		
		survivalButton.F();
		// Survival and store add a leading b(0.1f) that classic lacks, so the three sequences do
		// not begin identically; showLevelMenu adds 0.2f on its third button.
		survivalButton.a(new p (new b(0.1f),
			new k(0.8f, 600, 360, org.andengine.f.h.a.b.a()),
			new h (
			new p (
			new o(1.2f, 0.9f, 1.1f, 1.1f, 0.9f),
			new o(1.2f, 1.1f, 0.9f, 0.9f, 1.1f))))
		);
		
		storeButton.F();
		storeButton.a(new p (new b(0.1f),
			new k(0.8f, 600, 360, org.andengine.f.h.a.b.a()),
			new h (
			new p (
			new o(1.2f, 0.9f, 1.1f, 1.1f, 0.9f),
			new o(1.2f, 1.1f, 0.9f, 0.9f, 1.1f))))
		);
	}
	
	public void hideMainMenu() {
		classicButton.F();
		// Hiding swaps 360 and 600 relative to showMainMenu and has no h part.
		classicButton.a(
			new p (new k(0.8f, 360, 600, org.andengine.f.h.a.b.a())));
		
		survivalButton.F();
		survivalButton.a(new p (new b(0.1f),
			new k(0.8f, 360, 600, org.andengine.f.h.a.b.a())));
		
		storeButton.F();
		storeButton.a(new p (new b(0.1f),
			new k(0.8f, 360, 600, org.andengine.f.h.a.b.a())));
	}
	
	public void showLevelMenu() {
		continueButton.F();
		continueButton.a(new p (
			new k(0.8f, 600, 360, org.andengine.f.h.a.b.a()),
			new h (
			new p (
			new o(1.2f, 0.9f, 1.1f, 1.1f, 0.9f),
			new o(1.2f, 1.1f, 0.9f, 0.9f, 1.1f))))
		);
		
		newGameButton.F();
		newGameButton.a(new p (new b(0.1f),
			new k(0.8f, 600, 360, org.andengine.f.h.a.b.a()),
			new h (
			new p (
			new o(1.2f, 0.9f, 1.1f, 1.1f, 0.9f),
			new o(1.2f, 1.1f, 0.9f, 0.9f, 1.1f))))
		);
		
		backButton.F();
		backButton.a(new p (new b(0.2f),
			new k(0.8f, 600, 360, org.andengine.f.h.a.b.a()),
			new h (
			new p (
			new o(1.2f, 0.9f, 1.1f, 1.1f, 0.9f),
			new o(1.2f, 1.1f, 0.9f, 0.9f, 1.1f))))
		);
	}
	
	
	public void hideLevelMenu() {
		continueButton.F();
		continueButton.a(
				new k(0.8f, 360, 600, org.andengine.f.h.a.b.a()));
			
		newGameButton.F();
		newGameButton.a(new p (new b(0.1f),
				new k(0.8f, 360, 600, org.andengine.f.h.a.b.a())));
		
		backButton.F();
		backButton.a(new p (new b(0.2f),
				new k(0.8f, 360, 600, org.andengine.f.h.a.b.a())));
			
	}
}
