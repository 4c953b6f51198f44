// Stand-in for Minecraft 1.20.1's GUI renderer (host stand-in, not the game's code): it draws no
// pixels; each text drawn is printed with its x, y and colour, unless clipped away wholly.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** x1, y1, x2, y2 of the clipping box, or null. */
    private int[] clip;

    public void m_280024_(int x1, int y1, int x2, int y2, int colourTop, int colourBottom) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        clip = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        clip = null;
    }

    public int m_280488_(Font font, String text, int x, int y, int colour) {
        int width = font.m_92895_(text);
        if (clip == null || (x < clip[2] && x + width > clip[0] && y < clip[3] && y + Font.LINE_HEIGHT > clip[1])) {
            System.out.printf("%d %d #%06X %s%n", x, y, colour & 0xFFFFFF, text);
        }
        return width;
    }

    public void m_280137_(Font font, String text, int centreX, int y, int colour) {
        m_280488_(font, text, centreX - font.m_92895_(text) / 2, y, colour);
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int colour) {
        m_280137_(font, text.getString(), centreX, y, colour);
    }
}
