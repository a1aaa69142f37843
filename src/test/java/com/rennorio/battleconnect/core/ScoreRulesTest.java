/*
 * Tests ScorePrefs through its public static fields, written by reflection so slots can be
 * addressed by number: ranking and replacement of the lowest slot, checksum coverage of every name
 * and score, and the default and stored settings.
 */
package com.rennorio.battleconnect.core;

import com.rennorio.battleconnect.model.TileKind;
import com.rennorio.battleconnect.screens.GameHarness;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.*;

/** The rules the score tables and settings rest on. */
class ScoreRulesTest extends GameHarness {

    private static void set(String field, Object value) throws Exception {
        // getField finds public fields only, and null works as the target because they are static.
        Field f = ScorePrefs.class.getField(field);
        f.set(null, value);
    }

    /** Puts the same ten scores in the classic and advance tables. */
    private static void scores(int... values) throws Exception {
        // Slots run 1 to 10, so values needs at least ten entries.
        for (int slot = 1; slot <= 10; slot++) {
            set("classicScore" + slot, values[slot - 1]);
            set("advanceScore" + slot, values[slot - 1]);
        }
    }

    @Test
    void rankOrderKeepsEqualScoresInSlotOrderAndTheLastSlotRankedIsReplaced() throws Exception {
        scores(0, 50, 0, 90, 50, 0, 0, 0, 0, 0);
        // 90 in slot 4 comes first, then the two 50s in slot order 2 then 5, then the zeros in
        // slot order.
        List<Integer> order = List.of(4, 2, 5, 1, 3, 6, 7, 8, 9, 10);
        assertEquals(order, ScorePrefs.classicRankOrder());
        assertEquals(order, ScorePrefs.advanceRankOrder());
        // The pick returns the last-ranked slot's score, here slot 10 with 0, and records that
        // slot.
        assertEquals(0, ScorePrefs.pickClassicScore());
        assertEquals(10, ScorePrefs.selectedSlot);

        // Slot 10 now holds 20 and ranks above the zeros, so the last-ranked slot becomes 9.
        scores(0, 50, 0, 90, 50, 0, 0, 0, 0, 20);
        // Cleared first so the next assertion shows that the pick set the slot.
        ScorePrefs.selectedSlot = 0;
        assertEquals(0, ScorePrefs.pickAdvanceScore());
        assertEquals(9, ScorePrefs.selectedSlot);
    }

    @Test
    void eachTableChecksumChangesWithEveryNameAndScore() throws Exception {
        String[][] tables = {{"classicName", "classicScore"}, {"advanceName", "advanceScore"}};
        List<Supplier<String>> checksums = List.of(ScorePrefs::classicChecksum, ScorePrefs::advanceChecksum);
        for (int t = 0; t < 2; t++) {
            for (int slot = 1; slot <= 10; slot++) {
                set(tables[t][0] + slot, "-");
                set(tables[t][1] + slot, 0);
            }
            // Computed twice to show the checksum repeats before each field is changed and put
            // back one at a time.
            String empty = checksums.get(t).get();
            assertEquals(empty, checksums.get(t).get());
            for (int slot = 1; slot <= 10; slot++) {
                set(tables[t][0] + slot, "ann");
                assertNotEquals(empty, checksums.get(t).get(), tables[t][0] + slot);
                set(tables[t][0] + slot, "-");
                set(tables[t][1] + slot, 1);
                assertNotEquals(empty, checksums.get(t).get(), tables[t][1] + slot);
                set(tables[t][1] + slot, 0);
            }
        }
    }

    @Test
    void settingsDefaultToSoundOnNoThemeFirstBlockAndLastBackground() {
        ScorePrefs.prefs.clear();
        ScorePrefs.loadSettings();
        assertEquals(1f, GameConfig.soundLevel);
        assertEquals(TileKind.UNKNOWN, GameConfig.theme);
        assertEquals(0, GameConfig.blockType);
        assertEquals(7, GameConfig.backgroundType);
        assertEquals("", ScorePrefs.playerName);

        // Turning sound off sets soundLevel to 0 at once, and loadSettings reads 0 back even after
        // the in-memory value was set to 1.
        ScorePrefs.setBoolean("sound", false);
        assertEquals(0f, GameConfig.soundLevel);
        GameConfig.soundLevel = 1;
        ScorePrefs.loadSettings();
        assertEquals(0f, GameConfig.soundLevel);
    }
}
