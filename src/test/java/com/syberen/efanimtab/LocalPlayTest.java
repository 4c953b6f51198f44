/*
 * Checks that when the server lacks the mod's channel, clicking the first row plays its animation
 * on the client only.
 */
package com.syberen.efanimtab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LocalPlayTest {
    @Test
    void withoutTheChannelOnTheServerAClickPlaysLocally() throws Exception {
        TestGame game = new TestGame(TestGame.folder("local"), false, TestGame.IDS);
        assertEquals(TestGame.played(TestGame.KATANA, false), game.run("press P", "click 20 60 0"));
    }
}
