/*
 * Holds one shared set of engine handles and game assets, loaded in groups as screens are built.
 * init stores the engine, activity, options and vertex buffer manager into the static instance and
 * must come first, because every loader reads engine and activity. The public load methods then
 * fill the splash, menu, game and store groups, and the menu group also brings every font and
 * sound. Fields stay null until their group loads, and scenes read them directly as public fields.
 * All load methods are synchronized on the instance, so two loads never interleave.
 */
package com.raltenia.candy.balloonmania;

import java.io.IOException;

import org.andengine.opengl.a.a_2;

public class GameResources {
	/**
	 * Created eagerly when the class loads. Every caller shares it through getInstance, and init
	 * writes into it rather than building a new object.
	 */
	private static final GameResources instance = new GameResources();

	/**
	 * Set only by init. Every loader dereferences engine and activity, so calling one before init
	 * throws a NullPointerException.
	 */
	public org.andengine.b.a_2 engine;
	public MainActivity activity;
	public org.andengine.b.a.a_2 engineOptions;
	public org.andengine.opengl.d.e vertexBufferObjectManager;

	/**
	 * Set by loadSplashTextures. unloadSplashTextures nulls the two regions but leaves splashAtlas
	 * assigned.
	 */
	public org.andengine.opengl.c.a.a.a_2 splashAtlas;
	public org.andengine.opengl.c.c.b splashRegion;
	public org.andengine.opengl.c.c.f loadingRegion;

	/**
	 * Filled only by loadMenuTextures; every region from here down to wheelRegion is placed in
	 * menuAtlas.
	 */
	public org.andengine.opengl.c.a.a.c menuAtlas;
	public org.andengine.opengl.c.c.f menuBoyRegion;
	public org.andengine.opengl.c.c.b mainMenuRegion;
	public org.andengine.opengl.c.c.f menuLogoRegion;
	public org.andengine.opengl.c.c.b sunshineRegion;
	public org.andengine.opengl.c.c.b classicButtonRegion;
	public org.andengine.opengl.c.c.b survivalButtonRegion;
	public org.andengine.opengl.c.c.b storeButtonRegion;
	public org.andengine.opengl.c.c.b freeButtonRegion;
	public org.andengine.opengl.c.c.b continueButtonRegion;
	public org.andengine.opengl.c.c.b newGameButtonRegion;
	public org.andengine.opengl.c.c.b menuButtonRegion;
	public org.andengine.opengl.c.c.b bonusTimeRegion;
	public org.andengine.opengl.c.c.f wheelButtonRegion;
	public org.andengine.opengl.c.c.b wheelBaseRegion;
	public org.andengine.opengl.c.c.b wheelPointerRegion;
	public org.andengine.opengl.c.c.b wheelRegion;

	/**
	 * Filled by loadGameTextures, all into gameAtlas.
	 */
	public org.andengine.opengl.c.a.a.c gameAtlas;
	public org.andengine.opengl.c.c.b sceneBackgroundRegion;
	public org.andengine.opengl.c.c.f balloonsRegion;
	public org.andengine.opengl.c.c.f optionRegion;
	public org.andengine.opengl.c.c.f tileRegion;
	public org.andengine.opengl.c.c.f textRegion;
	public org.andengine.opengl.c.c.f levelBarRegion;
	public org.andengine.opengl.c.c.f replayButtonRegion;
	public org.andengine.opengl.c.c.b gameOverRegion;
	public org.andengine.opengl.c.c.b levelRegion;
	public org.andengine.opengl.c.c.b boltEndRegion;
	public org.andengine.opengl.c.c.b boltMidRegion;
	public org.andengine.opengl.c.c.f explodeRegion;

	/**
	 * Also filled by loadGameTextures, but into the separate effectsAtlas.
	 */
	public org.andengine.opengl.c.a.a.c effectsAtlas;
	public org.andengine.opengl.c.c.f scoreRegion;
	public org.andengine.opengl.c.c.b circleLightRegion;
	public org.andengine.opengl.c.c.b flareRegion;
	public org.andengine.opengl.c.c.f sparklingRegion;
	public org.andengine.opengl.c.c.f sparkling2Region;

	public org.andengine.opengl.c.a.a.c storeAtlas;
	public org.andengine.opengl.c.c.b storeBackgroundRegion;
	public org.andengine.opengl.c.c.f storeItemRegion;

	/**
	 * Fonts and sounds are set only through loadMenuResources. StoreScene reads largeFont,
	 * smallFont, menuButtonRegion and two of the sounds, so createMenuScene has to run before
	 * createStoreScene.
	 */
	public a_2 largeFont;
	public org.andengine.opengl.c.a_2 largeFontTexture;

	public a_2 smallFont;
	public org.andengine.opengl.c.a_2 smallFontTexture;

	public org.andengine.a.b.a_2 backgroundMusic;
	public org.andengine.a.b.a_2 gamePlayMusic;

	public org.andengine.a.c.a_2 popSound;
	public org.andengine.a.c.a_2 scoreSound;
	public org.andengine.a.c.a_2 gotItemSound;
	public org.andengine.a.c.a_2 electricSound;
	public org.andengine.a.c.a_2 cashSound;
	public org.andengine.a.c.a_2 wheelSound;
	public org.andengine.a.c.a_2 flight1Sound;
	public org.andengine.a.c.a_2 flight2Sound;
	public org.andengine.a.c.a_2 clickSound;

	public static GameResources getInstance() {
		return instance;
	}

	/**
	 * Must run once before any load method. The four static calls receive the folder strings
	 * before any loader passes a bare file name such as splash.jpg or pop.wav.
	 */
	public static void init(org.andengine.b.a_2 pEngine, MainActivity pActivity,
			org.andengine.b.a.a_2 pEngineOptions,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		instance.engine = pEngine;
		instance.activity = pActivity;
		instance.engineOptions = pEngineOptions;
		instance.vertexBufferObjectManager = pVertexBufferObjectManager;

		org.andengine.opengl.c.a.a.b.a("images/");
		org.andengine.opengl.a.b.a("fonts/");
		org.andengine.a.c.b.a("sound/");
		org.andengine.a.b.b.a("sound/");
	}

	/**
	 * Builds both fonts the same way, each with its own 256 by 256 texture from engine.h(), so the
	 * two never share a texture. They differ only in the font file and the numeric argument, and
	 * each gets d() right after creation.
	 */
	private synchronized void loadFonts() {
		largeFontTexture = new org.andengine.opengl.c.a.a.a_2(engine.h(), 256, 256,
				org.andengine.opengl.c.f.b);
		largeFont = org.andengine.opengl.a.b.a(engine.i(), largeFontTexture,
				activity.getAssets(), "badabb.ttf", 36, true, -1);
		largeFont.d();

		smallFontTexture = new org.andengine.opengl.c.a.a.a_2(engine.h(), 256, 256,
				org.andengine.opengl.c.f.b);
		smallFont = org.andengine.opengl.a.b.a(engine.i(), smallFontTexture,
				activity.getAssets(), "comicbd.ttf", 20, true, -1);
		smallFont.d();
	}

	/**
	 * Both music tracks and all nine effects load inside one try block. An IllegalStateException
	 * or IOException on one file prints its stack trace and skips every assignment after it. Those
	 * later fields keep their previous value, which is null on a first load.
	 */
	private synchronized void loadSounds() {
		try {
			backgroundMusic = org.andengine.a.b.b.a(engine.k(), activity,
					"background.ogg");
			backgroundMusic.a(true);
			backgroundMusic.a(0.5f);

			gamePlayMusic = org.andengine.a.b.b.a(engine.k(), activity,
					"game_play.ogg");
			gamePlayMusic.a(true);

			popSound = org.andengine.a.c.b.a(engine.j(), activity, "pop.wav");
			scoreSound = org.andengine.a.c.b.a(engine.j(), activity, "score.wav");
			electricSound = org.andengine.a.c.b.a(engine.j(), activity,
					"electric.mp3");
			wheelSound = org.andengine.a.c.b.a(engine.j(), activity, "wheel.wav");
			gotItemSound = org.andengine.a.c.b.a(engine.j(), activity,
					"gotitem.mp3");
			flight1Sound = org.andengine.a.c.b.a(engine.j(), activity,
					"flight1.mp3");
			flight2Sound = org.andengine.a.c.b.a(engine.j(), activity,
					"flight2.mp3");
			cashSound = org.andengine.a.c.b.a(engine.j(), activity, "cash.wav");
			clickSound = org.andengine.a.c.b.a(engine.j(), activity, "click.wav");
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * All menu regions share one 1800 by 1800 atlas. The closing a(...) and f() calls run only
	 * after the last region is added, so a region added after the try block would fall outside
	 * that sequence.
	 */
	private synchronized void loadMenuTextures() {
		menuAtlas = new org.andengine.opengl.c.a.a.c(engine.h(), 1800, 1800,
				org.andengine.opengl.c.f.f);
		menuBoyRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "menuboy.png", 4, 1);
		mainMenuRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "mainmenu.jpg");
		menuLogoRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "menulogo.png", 1, 3);
		sunshineRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "sunshine.png");
		classicButtonRegion = org.andengine.opengl.c.a.a.b.a(
				menuAtlas, activity, "buttonclassic.png");
		survivalButtonRegion = org.andengine.opengl.c.a.a.b.a(
				menuAtlas, activity, "buttonsurvival.png");
		storeButtonRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "buttonstore.png");
		continueButtonRegion = org.andengine.opengl.c.a.a.b.a(
				menuAtlas, activity, "buttoncontinue.png");
		newGameButtonRegion = org.andengine.opengl.c.a.a.b.a(
				menuAtlas, activity, "buttonnewgame.png");
		menuButtonRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "buttonmenu.png");
		freeButtonRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "buttonfree.png");

		wheelBaseRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "wheelbase.png");
		wheelRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "wheel.png");
		wheelPointerRegion = org.andengine.opengl.c.a.a.b.a(
				menuAtlas, activity, "wheelpointer.png");
		wheelButtonRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "wheelbutton.png", 2, 1);

		bonusTimeRegion = org.andengine.opengl.c.a.a.b.a(menuAtlas,
				activity, "bonustime.png");

		try {
			menuAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 0));
			menuAtlas.f();
		} catch (org.andengine.opengl.c.a.b.a.b.a ex) {
			org.andengine.f.d.a.a(ex);
		}
	}

	/**
	 * Fills two atlases in turn: the 1050 by 1300 gameAtlas, then the 512 by 350 effectsAtlas.
	 */
	private synchronized void loadGameTextures() {
		gameAtlas = new org.andengine.opengl.c.a.a.c(engine.h(), 1050, 1300,
				org.andengine.opengl.c.f.f);
		sceneBackgroundRegion = org.andengine.opengl.c.a.a.b
				.a(gameAtlas, activity, "scene.jpg");
		balloonsRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "balloons.png", 8, 8);
		tileRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "tile.png", 8, 2);
		textRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "text.png", 1, 4);
		gameOverRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "gameover.png");
		replayButtonRegion = org.andengine.opengl.c.a.a.b.a(
				gameAtlas, activity, "buttonreplay.png", 3, 1);
		levelBarRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "levelbar.png", 1, 2);
		levelRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "level.png");
		optionRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "option.png", 1, 2);
		boltEndRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "boltend.png");
		boltMidRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "boltmid.png");
		explodeRegion = org.andengine.opengl.c.a.a.b.a(gameAtlas,
				activity, "explode.png", 6, 1);

		effectsAtlas = new org.andengine.opengl.c.a.a.c(engine.h(), 512, 350,
				org.andengine.opengl.c.f.b);
		scoreRegion = org.andengine.opengl.c.a.a.b.a(effectsAtlas,
				activity, "score.png", 10, 2);
		circleLightRegion = org.andengine.opengl.c.a.a.b.a(
				effectsAtlas, activity, "circlelight.png");
		sparkling2Region = org.andengine.opengl.c.a.a.b.a(
				effectsAtlas, activity, "sparkling2.png", 1, 3);
		sparklingRegion = org.andengine.opengl.c.a.a.b.a(
				effectsAtlas, activity, "sparkling.png", 2, 1);
		flareRegion = org.andengine.opengl.c.a.a.b.a(effectsAtlas,
				activity, "flare.png");

		// Both closing sequences share one try, so an exception from gameAtlas also skips the
		// effectsAtlas calls.
		try {
			gameAtlas
					.a(new org.andengine.opengl.c.a.b.a.a(
							0, 1, 0));
			gameAtlas.f();

			effectsAtlas
					.a(new org.andengine.opengl.c.a.b.a.a(
							0, 1, 0));
			effectsAtlas.f();
		} catch (org.andengine.opengl.c.a.b.a.b.a ex) {
			org.andengine.f.d.a.a(ex);
		}
	}

	private synchronized void loadStoreTextures() {
		storeAtlas = new org.andengine.opengl.c.a.a.c(engine.h(), 1024, 1024,
				org.andengine.opengl.c.f.f);
		storeBackgroundRegion = org.andengine.opengl.c.a.a.b.a(
				storeAtlas, activity, "store.jpg");
		storeItemRegion = org.andengine.opengl.c.a.a.b.a(storeAtlas,
				activity, "storeitem.png", 1, 7);

		try {
			storeAtlas
					.a(new org.andengine.opengl.c.a.b.a.a(
							0, 1, 0));
			storeAtlas.f();
		} catch (org.andengine.opengl.c.a.b.a.b.a ex) {
			org.andengine.f.d.a.a(ex);
		}
	}

	/**
	 * SceneManager.createSplashScene calls this before building SplashScene, whose initScene reads
	 * both regions. Unlike the other atlases, this one skips the a(...)/f() sequence and goes
	 * straight to engine.h().a.
	 */
	public synchronized void loadSplashTextures() {
		splashAtlas = new org.andengine.opengl.c.a.a.a_2(engine.h(), 480, 880,
				org.andengine.opengl.c.f.f);
		splashRegion = org.andengine.opengl.c.a.a.b.a(splashAtlas,
				activity, "splash.jpg", 0, 0);
		loadingRegion = org.andengine.opengl.c.a.a.b.a(splashAtlas,
				activity, "loading.png", 0, 800, 1, 2);

		engine.h().a(splashAtlas);
	}

	/**
	 * Requires loadSplashTextures to have run first; otherwise splashAtlas is null and k() throws.
	 */
	public synchronized void unloadSplashTextures() {
		splashAtlas.k();
		splashRegion = null;
		loadingRegion = null;
	}

	/**
	 * Fonts and sounds load before the menu atlas. SceneManager.createMenuScene calls this before
	 * constructing MenuScene.
	 */
	public synchronized void loadMenuResources() {

		loadFonts();
		loadSounds();
		loadMenuTextures();
	}

	/**
	 * Loads textures only; fonts and sounds come from loadMenuResources.
	 */
	public synchronized void loadGameResources() {

		loadGameTextures();
	}

	public synchronized void loadStoreResources() {

		loadStoreTextures();
	}
}
