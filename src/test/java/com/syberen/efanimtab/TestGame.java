package com.syberen.efanimtab;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import launcher.Launcher;
import net.minecraftforge.fml.loading.FMLPaths;

/** The mod joined as the launcher joins it, in a game folder of its own under target/. */
final class TestGame {
    static final String KATANA = "efn:katana/auto_1";
    static final String SWORD = "epicfight:biped/combat/sword_auto1";
    static final String IDLE = "epicfight:biped/living/idle";
    /** Registered out of order; the tab shows them as KATANA, SWORD, IDLE, zmod:spin. */
    static final List<String> IDS = List.of(IDLE, "zmod:spin", KATANA, SWORD);
    private static final Pattern ROW = Pattern.compile("^8 -?\\d+ #FFFFFF (.+)$", Pattern.MULTILINE);

    final Launcher launcher;

    TestGame(Path gameDir, boolean serverHasMod, List<String> ids) throws Exception {
        FMLPaths.gameDir = gameDir;
        Launcher.registerAnimations(ids);
        launcher = new Launcher(serverHasMod);
    }

    /** An empty game folder for one test class. */
    static Path folder(String name) throws IOException {
        Path dir = Path.of("target", "test-game", name);
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
            }
        }
        Files.createDirectories(dir.resolve("config"));
        return dir;
    }

    /** Runs the launcher's commands, each followed by a tick, and returns what the game printed. */
    String run(String... commands) {
        return capture(() -> {
            for (String command : commands) launcher.run(command);
        });
    }

    static String capture(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return printed.toString();
    }

    /** The animation ids of the rows a render drew, top to bottom. */
    static List<String> rows(String printed) {
        Matcher row = ROW.matcher(printed);
        return row.results().map(result -> result.group(1)).toList();
    }

    static String config(String file) {
        try {
            return Files.readString(FMLPaths.CONFIGDIR.get().resolve(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String played(String id, boolean onServer) {
        return onServer ? "Player (server) plays " + id + " synchronized, for everyone watching\n"
                : "Player (client) plays " + id + " locally\n";
    }
}
