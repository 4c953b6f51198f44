// Stand-in for Minecraft 1.20.1's client-side player (host stand-in, not the game's code).
package net.minecraft.client.player;

public class LocalPlayer {
    private final String name;

    public LocalPlayer(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (client)";
    }
}
