package com.syberen.efanimtab.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Manages 8 user-assignable animation slots, each tied to a KeyMapping
 * that shows up in the game's key binds screen under this mod's category.
 * The animation *assigned* to each slot is managed from inside the tab
 * GUI; the *key* for each slot is whatever the player binds in the
 * keybindings screen.
 *
 * Assignments are saved to efanimtab-slots.json in the game's config
 * folder so they survive restarts.
 */
public class AnimationSlots {

    /**
     * KEYS, ASSIGNED, the key names slot_1 to slot_8 and the saved indices 0 to 7 all follow this
     * count.
     */
    public static final int SLOT_COUNT = 8;

    private static final KeyMapping[] KEYS = new KeyMapping[SLOT_COUNT];
    private static final ResourceLocation[] ASSIGNED = new ResourceLocation[SLOT_COUNT];

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path SAVE_PATH = FMLPaths.CONFIGDIR.get().resolve("efanimtab-slots.json");

    /** Called from KeyBindings.onRegisterKeyMappings to create and register all 8 slot keys. */
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            KEYS[i] = new KeyMapping(
                    "key.efanimtab.slot_" + (i + 1),
                    InputConstants.Type.KEYSYM,
                    InputConstants.f_84822_.m_84873_(), // unbound by default
                    "key.categories.efanimtab"
            );
            event.register(KEYS[i]);
        }
        // Saved assignments are read once, here, when the keys are registered.
        load();
    }

    public static KeyMapping getKey(int slot) {
        // Null until registerKeyMappings has run. The slot must be 0 to SLOT_COUNT - 1.
        return KEYS[slot];
    }

    /** Current key label (e.g. "K") for display, or "-" if unbound. */
    public static String getKeyLabel(int slot) {
        KeyMapping key = KEYS[slot];
        if (key == null || key.m_90862_()) return "-";
        return key.m_90863_().getString();
    }

    public static ResourceLocation getAssigned(int slot) {
        return ASSIGNED[slot];
    }

    /** Which slot (0-based) an animation is currently assigned to, or -1 if none. */
    public static int slotFor(ResourceLocation animation) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            // The animation is the receiver, so empty (null) slots compare false. The lowest
            // matching slot wins.
            if (animation.equals(ASSIGNED[i])) return i;
        }
        return -1;
    }

    /** Assigns the animation to the slot, or clears the assignment if it was already there. */
    public static void toggleAssign(int slot, ResourceLocation animation) {
        // Clicking the box that already holds this animation clears it. The same animation may sit
        // in several slots.
        ASSIGNED[slot] = animation.equals(ASSIGNED[slot]) ? null : animation;
        save();
    }

    /** Plays whatever animation is assigned to the given slot, if any. */
    public static void onSlotPressed(int slot) {
        ResourceLocation id = ASSIGNED[slot];
        if (id != null) {
            AnimationPlayer.playOnSelfById(id);
        }
    }

    private static void load() {
        if (!Files.exists(SAVE_PATH)) return;
        try (Reader reader = Files.newBufferedReader(SAVE_PATH, StandardCharsets.UTF_8)) {
            Map<String, String> stored = GSON.fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            if (stored == null) return;
            for (Map.Entry<String, String> e : stored.entrySet()) {
                // Keys are 0-based slot indices as strings, e.g. {"0": "ns:anim"}. Out-of-range
                // indices are skipped. A non-numeric key ends loading, and slots already read are
                // kept.
                int slot = Integer.parseInt(e.getKey());
                if (slot >= 0 && slot < SLOT_COUNT) {
                    ASSIGNED[slot] = ResourceLocation.m_135820_(e.getValue());
                }
            }
        } catch (IOException | JsonParseException | NumberFormatException ignored) {
            // Unreadable or malformed save file, or bad slot number -- stop loading assignments.
        }
    }

    private static void save() {
        // Empty slots are left out, so a cleared slot disappears from the file.
        Map<String, String> toSave = new HashMap<>();
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (ASSIGNED[i] != null) {
                toSave.put(String.valueOf(i), ASSIGNED[i].toString());
            }
        }
        try {
            Files.createDirectories(SAVE_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(SAVE_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(toSave, writer);
            }
        } catch (IOException ignored) {
            // Non-fatal -- assignments simply won't persist across restarts if saving fails.
        }
    }
}
