// Stand-in for Minecraft 1.20.1's client (host stand-in, not the game's code): holds the player,
// the connection and the open screen, and sizes and initialises a screen when it is opened.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /** The size, in GUI pixels, of the window screens are given: 854x480 at GUI scale 2. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    /** Set by the launcher when a world is joined. */
    public ClientPacketListener listener;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ClientPacketListener m_91403_() {
        return listener;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.resize(GUI_WIDTH, GUI_HEIGHT);
    }
}
