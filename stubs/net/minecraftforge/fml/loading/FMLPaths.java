// Stand-in for Forge 47's FMLPaths (Forge 47 stand-in, not Forge's code): folders under the game directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** Set by the launcher before the mod is loaded. */
    public static Path gameDir = Path.of(".");

    public Path get() {
        return gameDir.resolve("config");
    }
}
