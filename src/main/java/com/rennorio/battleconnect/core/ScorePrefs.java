/*
 * Keeps two ten-slot high-score tables, classic and advance, in static fields mirrored to one
 * libGDX Preferences store, along with the settings and a resumable game snapshot. The load
 * methods copy stored values into these fields and into GameConfig and GameData, while the setters
 * write through and flush at once. To find the slot to compare against, a rank-order method sorts
 * slot numbers by score via ScoreSorter. A pick method then returns the lowest score and records
 * its slot in selectedSlot. The load methods create a checksum of names and scores only when none
 * is stored.
 */
package com.rennorio.battleconnect.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.rennorio.battleconnect.model.GameEvent;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.model.TileKind;
import com.rennorio.battleconnect.state.GameData;
import com.rennorio.battleconnect.state.SessionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// Wraps libGDX Preferences for the top-10 high scores, the settings and the resumable game state

public class ScorePrefs {

	/**
	 * Opened at class load, so Gdx.app must already exist before any member of this class is
	 * touched.
	 */
	public static Preferences prefs = Gdx.app.getPreferences("battleconnect.prefs");

	/**
	 * Slot N maps to keys highscore_cnN and highscore_csN; rank comes from sorting by score, not
	 * from the slot number.
	 */
	public static int classicScore1, classicScore2, classicScore3, classicScore4, classicScore5, classicScore6, classicScore7, classicScore8, classicScore9, classicScore10;
	public static String classicName1, classicName2, classicName3, classicName4, classicName5, classicName6, classicName7, classicName8, classicName9, classicName10;

	/**
	 * Same layout as the classic table, under highscore_anN and highscore_asN.
	 */
	public static int advanceScore1, advanceScore2, advanceScore3, advanceScore4, advanceScore5, advanceScore6, advanceScore7, advanceScore8, advanceScore9, advanceScore10;
	public static String advanceName1, advanceName2, advanceName3, advanceName4, advanceName5, advanceName6, advanceName7, advanceName8, advanceName9, advanceName10;
	/**
	 * Filled by loadSettings from player_name, empty when nothing is stored.
	 */
	public static String playerName;
	/**
	 * Written by both pickAdvanceScore and pickClassicScore, so it holds the slot from whichever
	 * pick ran last; read it right after the matching call.
	 */
	public static int selectedSlot;

	/**
	 * Each put is flushed straight away, so the value is persisted before the method returns.
	 */
	public static void setBoolean(String key, boolean val) {
		prefs.putBoolean(key, val);
		prefs.flush();
		// Mirroring the sound flag keeps GameConfig.soundLevel in step with the stored value
		// without another loadSettings call.
		if (key.equals("sound")) {
			if (val) {
				GameConfig.soundLevel = 1;
			} else {
				GameConfig.soundLevel = 0;
			}
		}
	}

	/**
	 * Feeds names 1 to 10, then scores 1 to 10, from the current fields, so the result reflects
	 * whatever loadAdvanceScores last read.
	 */
	public static String advanceChecksum() {
		return Checksum.compute(
				advanceName1, advanceName2, advanceName3, advanceName4, advanceName5,
				advanceName6, advanceName7, advanceName8, advanceName9, advanceName10,
				advanceScore1, advanceScore2, advanceScore3, advanceScore4, advanceScore5,
				advanceScore6, advanceScore7, advanceScore8, advanceScore9, advanceScore10);
	}

	/**
	 * Same argument layout as advanceChecksum, over the classic fields.
	 */
	public static String classicChecksum() {
		return Checksum.compute(
				classicName1, classicName2, classicName3, classicName4, classicName5,
				classicName6, classicName7, classicName8, classicName9, classicName10,
				classicScore1, classicScore2, classicScore3, classicScore4, classicScore5,
				classicScore6, classicScore7, classicScore8, classicScore9, classicScore10);
	}

	/**
	 * Returns slot numbers ordered from highest to lowest score, and all ten survive even when
	 * scores tie, because the comparator never reports equality. Example: slot 7 with 90, slot 3
	 * with 50 and the rest at 0 gives a list starting 7, 3, followed by the eight zero slots.
	 */
	public static ArrayList<Integer> advanceRankOrder() {
		Map<Integer, Integer> map = new HashMap<>();
		map.put(1, advanceScore1);
		map.put(2, advanceScore2);
		map.put(3, advanceScore3);
		map.put(4, advanceScore4);
		map.put(5, advanceScore5);
		map.put(6, advanceScore6);
		map.put(7, advanceScore7);
		map.put(8, advanceScore8);
		map.put(9, advanceScore9);
		map.put(10, advanceScore10);
		map = ScoreSorter.sortByValue(map);
		return new ArrayList<>(map.keySet());
	}

	/**
	 * Classic counterpart of advanceRankOrder.
	 */
	public static ArrayList<Integer> classicRankOrder() {
		Map<Integer, Integer> map = new HashMap<>();
		map.put(1, classicScore1);
		map.put(2, classicScore2);
		map.put(3, classicScore3);
		map.put(4, classicScore4);
		map.put(5, classicScore5);
		map.put(6, classicScore6);
		map.put(7, classicScore7);
		map.put(8, classicScore8);
		map.put(9, classicScore9);
		map.put(10, classicScore10);
		map = ScoreSorter.sortByValue(map);
		return new ArrayList<>(map.keySet());
	}

	/* rank order lists slot numbers from highest to lowest score, so the last item (index 9) is the slot holding the lowest score */
	public static int pickAdvanceScore() {
		// Tied scores keep their insertion order during sorting, so on a fresh table where every
		// slot is 0, the slot inserted last is chosen. selectedSlot is written only in the ten
		// slot cases, not in the default.
		switch (advanceRankOrder().get(9)) {
			case 1: selectedSlot = 1; return advanceScore1;
			case 2: selectedSlot = 2; return advanceScore2;
			case 3: selectedSlot = 3; return advanceScore3;
			case 4: selectedSlot = 4; return advanceScore4;
			case 5: selectedSlot = 5; return advanceScore5;
			case 6: selectedSlot = 6; return advanceScore6;
			case 7: selectedSlot = 7; return advanceScore7;
			case 8: selectedSlot = 8; return advanceScore8;
			case 9: selectedSlot = 9; return advanceScore9;
			case 10: selectedSlot = 10; return advanceScore10;
			default: return 0;
		}
	}

	public static int pickClassicScore() {
		// Same selection over the classic table, writing the shared selectedSlot.
		switch (classicRankOrder().get(9)) {
			case 1: selectedSlot = 1; return classicScore1;
			case 2: selectedSlot = 2; return classicScore2;
			case 3: selectedSlot = 3; return classicScore3;
			case 4: selectedSlot = 4; return classicScore4;
			case 5: selectedSlot = 5; return classicScore5;
			case 6: selectedSlot = 6; return classicScore6;
			case 7: selectedSlot = 7; return classicScore7;
			case 8: selectedSlot = 8; return classicScore8;
			case 9: selectedSlot = 9; return classicScore9;
			case 10: selectedSlot = 10; return classicScore10;
			default: return 0;
		}
	}

	public static void loadAdvanceScores() {
		// Absent keys fall back to the name "-" and a score of 0, so a fresh install yields ten
		// empty slots.
		advanceName1 = prefs.getString("highscore_an1", "-");
		advanceName2 = prefs.getString("highscore_an2", "-");
		advanceName3 = prefs.getString("highscore_an3", "-");
		advanceName4 = prefs.getString("highscore_an4", "-");
		advanceName5 = prefs.getString("highscore_an5", "-");
		advanceName6 = prefs.getString("highscore_an6", "-");
		advanceName7 = prefs.getString("highscore_an7", "-");
		advanceName8 = prefs.getString("highscore_an8", "-");
		advanceName9 = prefs.getString("highscore_an9", "-");
		advanceName10 = prefs.getString("highscore_an10", "-");
		advanceScore1 = prefs.getInteger("highscore_as1", 0);
		advanceScore2 = prefs.getInteger("highscore_as2", 0);
		advanceScore3 = prefs.getInteger("highscore_as3", 0);
		advanceScore4 = prefs.getInteger("highscore_as4", 0);
		advanceScore5 = prefs.getInteger("highscore_as5", 0);
		advanceScore6 = prefs.getInteger("highscore_as6", 0);
		advanceScore7 = prefs.getInteger("highscore_as7", 0);
		advanceScore8 = prefs.getInteger("highscore_as8", 0);
		advanceScore9 = prefs.getInteger("highscore_as9", 0);
		advanceScore10 = prefs.getInteger("highscore_as10", 0);
		// A checksum is written only when none is stored; later loads leave the stored value
		// untouched.
		if (prefs.getString("advance_scores_checksum", "").equals("")) {
			setString("advance_scores_checksum", advanceChecksum());
		}
	}

	public static void loadClassicScores() {
		classicName1 = prefs.getString("highscore_cn1", "-");
		classicName2 = prefs.getString("highscore_cn2", "-");
		classicName3 = prefs.getString("highscore_cn3", "-");
		classicName4 = prefs.getString("highscore_cn4", "-");
		classicName5 = prefs.getString("highscore_cn5", "-");
		classicName6 = prefs.getString("highscore_cn6", "-");
		classicName7 = prefs.getString("highscore_cn7", "-");
		classicName8 = prefs.getString("highscore_cn8", "-");
		classicName9 = prefs.getString("highscore_cn9", "-");
		classicName10 = prefs.getString("highscore_cn10", "-");
		classicScore1 = prefs.getInteger("highscore_cs1", 0);
		classicScore2 = prefs.getInteger("highscore_cs2", 0);
		classicScore3 = prefs.getInteger("highscore_cs3", 0);
		classicScore4 = prefs.getInteger("highscore_cs4", 0);
		classicScore5 = prefs.getInteger("highscore_cs5", 0);
		classicScore6 = prefs.getInteger("highscore_cs6", 0);
		classicScore7 = prefs.getInteger("highscore_cs7", 0);
		classicScore8 = prefs.getInteger("highscore_cs8", 0);
		classicScore9 = prefs.getInteger("highscore_cs9", 0);
		classicScore10 = prefs.getInteger("highscore_cs10", 0);
		if (prefs.getString("classic_scores_checksum", "").equals("")) {
			setString("classic_scores_checksum", classicChecksum());
		}
	}

	public static void loadSavedGame() {
		Json json = new Json();
		// No default is given, so the stored text must be a GameEvent name or valueOf throws.
		GameData.gameState = GameEvent.valueOf(prefs.getString("current_state"));
		// A finished game restores nothing else and only clears gameRunning; setGameOver removed
		// current_block for this case.
		if (GameData.gameState == GameEvent.GAME_OVER) {
			GameConfig.gameRunning = false;
		} else {
			// Some keys differ from field names: is_waiting feeds hasSelection, move feeds moves,
			// total_blocks feeds remainingBlocks, and level_time feeds timeLeft.
			GameData.backgroundIndex = prefs.getInteger("background_index");
			// The board, current block and timer are stored as JSON text and rebuilt with libGDX
			// Json as int[][], SessionState and CountdownTimer.
			GameData.board = json.fromJson(int[][].class, prefs.getString("game_array"));
			GameData.clickedRow = prefs.getInteger("row_clicked");
			GameData.clickedColumn = prefs.getInteger("col_clicked");
			GameData.hasSelection = prefs.getBoolean("is_waiting");
			GameData.timerStopped = prefs.getBoolean("stop_timer");
			GameData.showAd = prefs.getBoolean("show_ad");
			GameData.hintRewarded = prefs.getBoolean("hint_rewarded");
			GameData.level = prefs.getInteger("level");
			GameData.moves = prefs.getInteger("move");
			GameData.score = prefs.getInteger("game_score");
			GameData.levelScore = prefs.getInteger("level_score");
			GameData.remainingBlocks = prefs.getInteger("total_blocks");
			GameData.currentBlock = json.fromJson(SessionState.class, prefs.getString("current_block"));
			GameData.timeLeft = prefs.getFloat("level_time");
			GameData.timer = json.fromJson(CountdownTimer.class, prefs.getString("timer"));
			GameData.gameMode = GameMode.valueOf(prefs.getString("game_mode"));
			GameData.checksum = prefs.getString("saved_game_checksum");
		}
	}

	public static void loadSettings() {
		// Sound defaults to on and maps to 1 or 0, the same mapping setBoolean applies.
		GameConfig.soundLevel = prefs.getBoolean("sound", true) ? 1f : 0f;
		// With no stored theme, the name UNKNOWN is looked up in TileKind; the block and
		// background defaults match the GameConfig initializers.
		GameConfig.theme = TileKind.valueOf(prefs.getString("theme", "UNKNOWN"));
		GameConfig.blockType = prefs.getInteger("block_type", 0);
		GameConfig.backgroundType = prefs.getInteger("background_type", 7);
		playerName = prefs.getString("player_name", "");
	}

	/**
	 * Removes all forty name and score keys plus both checksums, with a single flush at the end.
	 * The static fields keep their old values until loadClassicScores and loadAdvanceScores run
	 * again.
	 */
	public static void clearHighScores() {
		prefs.remove("highscore_cn1");
		prefs.remove("highscore_cn2");
		prefs.remove("highscore_cn3");
		prefs.remove("highscore_cn4");
		prefs.remove("highscore_cn5");
		prefs.remove("highscore_cn6");
		prefs.remove("highscore_cn7");
		prefs.remove("highscore_cn8");
		prefs.remove("highscore_cn9");
		prefs.remove("highscore_cn10");
		prefs.remove("highscore_cs1");
		prefs.remove("highscore_cs2");
		prefs.remove("highscore_cs3");
		prefs.remove("highscore_cs4");
		prefs.remove("highscore_cs5");
		prefs.remove("highscore_cs6");
		prefs.remove("highscore_cs7");
		prefs.remove("highscore_cs8");
		prefs.remove("highscore_cs9");
		prefs.remove("highscore_cs10");
		prefs.remove("highscore_an1");
		prefs.remove("highscore_an2");
		prefs.remove("highscore_an3");
		prefs.remove("highscore_an4");
		prefs.remove("highscore_an5");
		prefs.remove("highscore_an6");
		prefs.remove("highscore_an7");
		prefs.remove("highscore_an8");
		prefs.remove("highscore_an9");
		prefs.remove("highscore_an10");
		prefs.remove("highscore_as1");
		prefs.remove("highscore_as2");
		prefs.remove("highscore_as3");
		prefs.remove("highscore_as4");
		prefs.remove("highscore_as5");
		prefs.remove("highscore_as6");
		prefs.remove("highscore_as7");
		prefs.remove("highscore_as8");
		prefs.remove("highscore_as9");
		prefs.remove("highscore_as10");
		prefs.remove("classic_scores_checksum");
		prefs.remove("advance_scores_checksum");
		prefs.flush();
	}

	/**
	 * Flushes on every call, so each write reaches the store immediately.
	 */
	public static void setString(String key, String val) {
		prefs.putString(key, val);
		prefs.flush();
	}

	public static void setGameOver() { // drop the saved block and mark the saved game as over
		// Other saved keys stay stored; loadSavedGame ignores them once current_state reads
		// GAME_OVER.
		prefs.remove("current_block");
		prefs.putString("current_state", GameEvent.GAME_OVER.toString());
		prefs.flush();
	}

}
