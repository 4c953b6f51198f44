// Stand-in for Minecraft 1.20.1's server-side player (host stand-in, not the game's code).
package net.minecraft.server.level;

public class ServerPlayer {
    private final String name;

    public ServerPlayer(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (server)";
    }
}
