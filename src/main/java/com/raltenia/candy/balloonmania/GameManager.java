/*
 * Keeps one process-wide copy of progress and rule numbers. load reads it all from the "progress"
 * preferences, the getters and adders change only memory, and saveProgress or saveAll write it
 * back. load must run first, since both saves use prefs. random and gameStage are static, so scene
 * code and tests share them, and tests swap random for a seeded Random to repeat a deal.
 */
package com.raltenia.candy.balloonmania;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The player's progress and the rules' numbers, kept in SharedPreferences. gameStage is 3 while
 * playing, 4 while the bonus wheel shows and 6 on the score panel.
 */
public class GameManager {
	/**
	 * Built when the class loads, so every caller and test in one process shares this copy.
	 */
	private static final GameManager instance = new GameManager();

	/**
	 * Tests replace this with seeded or scripted Random objects; it is read at each use, so the
	 * replacement takes effect.
	 */
	public static Random random = new Random();
	public static int gameStage;

	public int comboCount = 6;
	public int bonusCount = 3;
	/**
	 * The tests lower this to 3 so that one line of three fills the gauge.
	 */
	public int levelScoreTarget = 100;

	private SharedPreferences prefs;
	private int gold;
	private int[] powerUps = new int[3];
	private int powerCharges;
	private int extraLives;
	private int timeBonus;
	private int tokenCount;
	private int selectedIndex;
	private int totalScore;
	private Map<String, Integer> bestScores = new HashMap<String, Integer>();

	public static GameManager getInstance() {
		return instance;
	}

	public void load(Context context) {
		// The same file name and mode that the tests read, so their checks see what the saves
		// wrote.
		prefs = context.getSharedPreferences("progress", Context.MODE_PRIVATE);
		gold = prefs.getInt("gold", 0);
		for (int i = 0; i < powerUps.length; i++) {
			powerUps[i] = prefs.getInt("powerup" + i, 0);
		}
		powerCharges = prefs.getInt("charges", 0);
		extraLives = prefs.getInt("lives", 0);
		timeBonus = prefs.getInt("bonus", 0);
		// Tokens start at 1, so the first level up raises them to 2.
		tokenCount = prefs.getInt("tokens", 1);
		selectedIndex = prefs.getInt("slot", 0);
		// Cleared first so a second load keeps nothing from an earlier one.
		bestScores.clear();
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			if (entry.getKey().startsWith("best_")) {
				// Keys stay whole, such as "best_0_1", which is what getBestScore builds; a best_
				// entry stored as another type would throw ClassCastException here.
				bestScores.put(entry.getKey(), (Integer) entry.getValue());
			}
		}
	}

	/**
	 * What the store and the bonus wheel change.
	 */
	public void saveProgress() {
		// apply changes the in-memory preferences at once and writes to disk later, so a read of
		// the same preferences right after sees the new values.
		putProgress(prefs.edit()).apply();
	}

	public void saveAll() {
		// Adds tokens, slot and best scores to what saveProgress writes.
		SharedPreferences.Editor editor = putProgress(prefs.edit());
		editor.putInt("tokens", tokenCount);
		editor.putInt("slot", selectedIndex);
		for (Map.Entry<String, Integer> entry : bestScores.entrySet()) {
			editor.putInt(entry.getKey(), entry.getValue());
		}
		editor.apply();
	}

	private SharedPreferences.Editor putProgress(SharedPreferences.Editor editor) {
		editor.putInt("gold", gold);
		for (int i = 0; i < powerUps.length; i++) {
			editor.putInt("powerup" + i, powerUps[i]);
		}
		editor.putInt("charges", powerCharges);
		editor.putInt("lives", extraLives);
		return editor.putInt("bonus", timeBonus);
	}

	public int getGold() {
		return gold;
	}

	public void addGold(int amount) {
		gold += amount;
	}

	public int getPowerUpCount(int kind) {
		// kind runs 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
		return powerUps[kind];
	}

	public void setPowerUpCount(int kind, int count) {
		// No upper bound here; GameScene.addPowerUp caps wheel prizes at 20.
		powerUps[kind] = count;
	}

	public int getPowerCharges() {
		return powerCharges;
	}

	public void addPowerCharges(int amount) {
		powerCharges += amount;
	}

	public int getExtraLives() {
		return extraLives;
	}

	public void addExtraLives(int amount) {
		extraLives += amount;
	}

	public int getTimeBonus() {
		return timeBonus;
	}

	public void addTimeBonus(int amount) {
		timeBonus += amount;
	}

	/**
	 * The token count is the level, the variant that best scores are kept under.
	 */
	public int getTokenCount() {
		return tokenCount;
	}

	public void setTokenCount(int count) {
		tokenCount = count;
	}

	/**
	 * Slot 0 is classic, slot 1 survival.
	 */
	public void selectSlotByIndex(int index) {
		selectedIndex = index;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(int score) {
		totalScore = score;
	}

	public int getBestScore(int slot, int variant) {
		// Slot 0 with variant 1 reads "best_0_1"; a key never recorded gives 0.
		Integer best = bestScores.get("best_" + slot + "_" + variant);
		return best == null ? 0 : best;
	}

	public void recordBestScore(int slot, int variant, int score) {
		// Stores the score without comparing it to the one kept; it reaches the preferences only
		// through saveAll.
		bestScores.put("best_" + slot + "_" + variant, score);
	}
}
