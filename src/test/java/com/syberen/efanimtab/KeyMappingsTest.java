/*
 * Checks the client side of the slot keys: the key mappings it registers, how the saved slot file
 * is read, and that a bound slot key plays its assigned animation through the server once no
 * screen is open.
 */
package com.syberen.efanimtab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syberen.efanimtab.client.AnimationSlots;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import org.junit.jupiter.api.Test;

class KeyMappingsTest {
    @Test
    void theClientRegistersTheKeysReadsSavedSlotsAndABoundSlotKeyPlaysItsAnimation() throws Exception {
        Path dir = TestGame.folder("keys");
        // Slot index 8 is out of range and skipped; the non-numeric key ends the reading, so "2" is not read.
        Files.writeString(dir.resolve("config/efanimtab-slots.json"), "{\"0\": \"" + TestGame.IDLE
                + "\", \"8\": \"zmod:spin\", \"x\": \"zmod:spin\", \"2\": \"zmod:spin\"}");
        TestGame game = new TestGame(dir, true, TestGame.IDS);

        List<String> keys = new ArrayList<>(List.of("Epic Fight Animation Tab / Open Animation Tab: P"));
        // Eight slot keys follow the open key, all unbound by default.
        for (int slot = 1; slot <= 8; slot++) keys.add("Epic Fight Animation Tab / Animation Slot " + slot + ": Not bound");
        assertEquals(keys, game.run("keys").lines().toList());

        game.run("bind key.efanimtab.slot_1 K", "bind key.efanimtab.slot_3 L");
        // K plays IDLE because file index 0 is slot 1; L's slot 3 would come from index "2", which
        // was never read, so it prints nothing.
        assertEquals(TestGame.played(TestGame.IDLE, true), game.run("press K", "press L"));

        game.run("press P");
        // Pressed directly because the launcher hands keys to the open screen, not to the
        // mappings.
        AnimationSlots.getKey(0).press();
        assertEquals("", game.run(""), "a slot key waits while a screen is open");
        // Escape closes the tab, and the tick in the same run then uses up the waiting press.
        assertEquals(TestGame.played(TestGame.IDLE, true), game.run("press ESCAPE"));

        Files.writeString(dir.resolve("config/efanimtab-slots.json"), "{\"1\": \"zmod:spin\",");
        // Registering again reads the file again; this one is cut off mid-object, so index 1 gets
        // nothing.
        AnimationSlots.registerKeyMappings(new RegisterKeyMappingsEvent());
        assertEquals(null, AnimationSlots.getAssigned(1), "a cut-off slot file is skipped");
    }
}
