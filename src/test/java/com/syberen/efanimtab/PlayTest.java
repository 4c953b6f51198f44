/*
 * Drives the open animation tab with mouse clicks and checks the outcomes: a left click on a row
 * plays it through the server, a right click toggles a saved warning flag, a flagged row needs a
 * second click to play, and clicks on a row's boxes assign or clear that slot in the saved slot
 * file. All tests share one game whose tab is opened once, so each test puts back the flags and
 * slots it changed.
 */
package com.syberen.efanimtab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.syberen.efanimtab.client.AnimationPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Rows at y 60, 80, 100, 120: KATANA, SWORD, IDLE, zmod:spin; box s spans x 277 + 16 s to 291 + 16 s. */
class PlayTest {
    /**
     * Shared by every test; since test order is not fixed, no test may leave a flag or slot
     * behind.
     */
    private static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        Path dir = TestGame.folder("play");
        // A cut-off warnings file is skipped: nothing starts flagged.
        Files.writeString(dir.resolve("config/efanimtab-warnings.json"), "{\"" + TestGame.KATANA + "\": ");
        game = new TestGame(dir, true, TestGame.IDS);
        game.run("press P", "render");
    }

    @Test
    void aLeftClickHasTheServerPlayTheAnimationForTheSenderAndAnUnknownIdPlaysNothing() {
        assertEquals(TestGame.played(TestGame.KATANA, true), game.run("click 20 60 0"));
        assertEquals("", TestGame.capture(() -> {
            // An id that was never registered prints nothing on either side.
            AnimationPlayer.playOnSelfById(new ResourceLocation("efn", "missing"));
            game.run("");
        }));
    }

    @Test
    void aRightClickFlagsAndUnflagsAndSaves() {
        assertTrue(game.run("click 20 120 1", "render").contains("#FF5555 !!"));
        assertTrue(TestGame.config("efanimtab-warnings.json").contains("zmod:spin"));
        // x 284 lies in box 0 (277 to 291), and a right click there leaves the flag set.
        game.run("click 284 120 1");
        assertTrue(TestGame.config("efanimtab-warnings.json").contains("zmod:spin"), "not over a box column");
        game.run("click 20 120 1");
        assertFalse(TestGame.config("efanimtab-warnings.json").contains("zmod:spin"));
        assertEquals(TestGame.played("zmod:spin", true), game.run("click 20 120 0"));
    }

    @Test
    void aFlaggedRowPlaysOnlyOnASecondClickWithinThreeSeconds() throws Exception {
        game.run("click 20 80 1");
        // The first left click on a flagged row only arms it and plays nothing.
        assertEquals("", game.run("click 20 80 0"));
        assertTrue(game.run("render").contains("click again to play"));
        assertEquals(TestGame.played(TestGame.SWORD, true), game.run("click 20 80 0"));

        assertEquals("", game.run("click 20 80 0"));
        // Sleeping just past three seconds lets the armed click expire.
        Thread.sleep(3100);
        assertEquals("", game.run("click 20 80 0"), "too late: this click arms it again");
        assertEquals(TestGame.played(TestGame.SWORD, true), game.run("click 20 80 0"));
        // Unflags SWORD again for the other tests.
        game.run("click 20 80 1");
    }

    @Test
    void aBoxClickAssignsAndClearsTheSlotAndSaves() {
        // x 284 is in box 0 (277 to 291) and x 316 in box 2 (277 + 32 = 309 to 323); y 100 is the
        // IDLE row, so slots 0 and 2 get IDLE.
        assertEquals("", game.run("click 284 100 0", "click 316 100 0"), "a box click plays nothing");
        assertEquals(Map.of("0", TestGame.IDLE, "2", TestGame.IDLE), savedSlots());
        // Clicking an assigned box again clears it.
        game.run("click 284 100 0");
        assertEquals(Map.of("2", TestGame.IDLE), savedSlots());
        game.run("click 316 100 0");
    }

    private static Map<?, ?> savedSlots() {
        // Gson reads the JSON object into a map with string keys, matching the expected maps
        // above.
        return new Gson().fromJson(TestGame.config("efanimtab-slots.json"), Map.class);
    }
}
