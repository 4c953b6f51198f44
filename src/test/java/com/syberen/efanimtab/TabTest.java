/*
 * Checks the animation tab's list: P opens it only when no other screen is open, rows are sorted
 * and nine show at a time, the search filter matches case-insensitively and is kept when the tab
 * is reopened, and the wheel, a track click and a thumb drag scroll it. One game is shared, and
 * each test ends with the tab closed.
 */
package com.syberen.efanimtab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syberen.efanimtab.client.KeyBindings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TabTest {
    /** 20 ids, sorted; the list shows 9 rows at a time. */
    private static final List<String> SORTED = new ArrayList<>();
    private static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        List<String> ids = new ArrayList<>(TestGame.IDS);
        // Adds sixteen filler ids in descending order, so sorting is really tested: 4 + 16 = 20
        // ids, 11 more than the 9 visible rows.
        for (int i = 15; i >= 0; i--) ids.add(String.format("filler:anim_%02d", i));
        SORTED.addAll(ids.stream().sorted().toList());
        game = new TestGame(TestGame.folder("tab"), true, ids);
    }

    @AfterEach
    void closeTheTab() {
        // Closing after each test lets the next one's P press open the tab afresh.
        game.run("press ESCAPE");
    }

    @Test
    void pOpensTheTabListingEveryAnimationSortedButNotOverAnotherScreen() {
        assertEquals(SORTED.subList(0, 9), TestGame.rows(game.run("press P", "render")));
        game.run("press ESCAPE");

        Minecraft mc = Minecraft.m_91087_();
        Screen other = new Screen(Component.m_237113_("Other")) {};
        mc.m_91152_(other);
        // Pressed directly because the launcher would hand P to the open screen instead.
        KeyBindings.OPEN_ANIMATION_TAB.press();
        game.run("");
        assertSame(other, mc.f_91080_);
        mc.m_91152_(null);
        game.run("");
        // The press was used up during the tick while the other screen was open, so closing that
        // screen opens no tab.
        assertNull(mc.f_91080_, "the press made over the other screen was used up");
    }

    @Test
    void searchIsACaseInsensitiveSubstringKeptWhenTheTabIsReopened() {
        // The upper-case SWORD still matches the lower-case id.
        assertEquals(List.of(TestGame.SWORD), TestGame.rows(game.run("press P", "type SWORD", "render")));
        String reopened = game.run("press ESCAPE", "press P", "render");
        assertEquals(List.of(TestGame.SWORD), TestGame.rows(reopened));
        // The kept text is drawn in the typed-text colour #E0E0E0, not the hint's.
        assertTrue(reopened.contains("#E0E0E0 SWORD"));
        // Five backspaces clear the five typed letters so later tests see every row.
        game.run("press BACKSPACE", "press BACKSPACE", "press BACKSPACE", "press BACKSPACE", "press BACKSPACE");
    }

    @Test
    void wheelAndScrollbarScrollWithinTheList() {
        game.run("press P");
        // One notch down (delta -1) moves one row, so rows 1 to 9 show.
        assertEquals(SORTED.subList(1, 10), TestGame.rows(game.run("scroll 100 100 -1", "render")));
        // A large delta stops at the last page: 20 - 9 = 11 is the top row.
        assertEquals(SORTED.subList(11, 20), TestGame.rows(game.run("scroll 100 100 -50", "render")));
        assertEquals(SORTED.subList(0, 9), TestGame.rows(game.run("scroll 100 100 50", "render")));

        // A click low on the scrollbar's track jumps to the end; dragging the thumb above it scrolls to the top.
        assertEquals(SORTED.subList(11, 20), TestGame.rows(game.run("click 420 219 0", "render")));
        assertEquals(SORTED.subList(0, 9), TestGame.rows(game.run("drag 420 0", "release 420 0", "render")));
        // After the release a drag no longer moves the thumb, so the list stays at the top.
        assertEquals(SORTED.subList(0, 9), TestGame.rows(game.run("drag 420 219", "render")), "released, so no drag");
    }
}
