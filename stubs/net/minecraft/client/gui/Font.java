// Stand-in for Minecraft 1.20.1's font (host stand-in, not the game's code): every character is
// 6 pixels wide and a line 9 pixels high.
package net.minecraft.client.gui;

public class Font {
    public static final int LINE_HEIGHT = 9;

    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
