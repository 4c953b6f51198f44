package com.syberen.efanimtab.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Tracks which animations the preview tab should warn about and which
 * ones the user has explicitly flagged as crashing.
 *
 * No animation is flagged by default. The user right-clicks an
 * animation in the tab GUI to flag it as a confirmed crash, which makes
 * the tab require a confirming click before playing it. Flags are saved
 * to efanimtab-warnings.json in the game's config folder.
 */
public class AnimationSafety {

    /** Namespaces whose animations get a caution marker in the tab. Purely cosmetic. */
    private static final Set<String> CAUTION_NAMESPACES = Set.of(
            "efn",
            "efnbossesvjakr",
            "p1nero_ec",
            "epic_fight_avalon",
            "super_warden",
            "invincible",
            "invincible_dmc"
    );

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path SAVE_PATH = FMLPaths.CONFIGDIR.get().resolve("efanimtab-warnings.json");

    /** animation id string -> reason */
    private static final Map<String, String> CONFIRMED = new HashMap<>();
    /**
     * Set before reading so a missing or unreadable file is never read again. The flags then
     * simply start empty.
     */
    private static boolean loaded = false;

    /** Returns true if this animation should show the caution marker. */
    public static boolean isCaution(ResourceLocation id) {
        // Matched on namespace alone, so every animation from a listed namespace gets the marker.
        return CAUTION_NAMESPACES.contains(id.m_135827_());
    }

    /** Returns true if the user has flagged this animation as a confirmed crash. */
    public static boolean isConfirmedCrash(ResourceLocation id) {
        ensureLoaded();
        return CONFIRMED.containsKey(id.toString());
    }

    /** Human-readable reason for a confirmed crash, or null if not flagged. */
    public static String getReason(ResourceLocation id) {
        ensureLoaded();
        return CONFIRMED.get(id.toString());
    }

    /**
     * Toggles the confirmed-crash flag on an animation. If the animation is
     * already flagged it gets unflagged, otherwise it gets flagged with the
     * given reason, or a generic one if none is given. Saves the change to
     * disk immediately.
     */
    public static void toggleConfirmedCrash(ResourceLocation id, String reason) {
        ensureLoaded();
        String key = id.toString();
        if (CONFIRMED.containsKey(key)) {
            CONFIRMED.remove(key);
        } else {
            // A null or blank reason falls back to the generic text, so a flag set here never has
            // an empty reason.
            CONFIRMED.put(key, (reason == null || reason.isBlank())
                    ? "Flagged by user - crashed previously"
                    : reason);
        }
        save();
    }

    private static void ensureLoaded() {
        if (loaded) return;
        loaded = true;

        if (!Files.exists(SAVE_PATH)) return;
        try (Reader reader = Files.newBufferedReader(SAVE_PATH, StandardCharsets.UTF_8)) {
            // The file is a flat JSON object mapping the animation id string to its reason. An
            // empty file yields null.
            Map<String, String> stored = GSON.fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            if (stored != null) {
                CONFIRMED.putAll(stored);
            }
        } catch (IOException | JsonParseException ignored) {
            // Unreadable or malformed save file -- just start with nothing flagged.
        }
    }

    private static void save() {
        try {
            // The config folder may not exist yet on the first save.
            Files.createDirectories(SAVE_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(SAVE_PATH, StandardCharsets.UTF_8)) {
                // The whole map is rewritten on every toggle.
                GSON.toJson(CONFIRMED, writer);
            }
        } catch (IOException ignored) {
            // Non-fatal -- the flag simply won't persist across restarts if saving fails.
        }
    }
}
