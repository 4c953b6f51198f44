// Stand-in for Minecraft 1.20.1's text field (host stand-in, not the game's code): one line of
// text, typed at its end, with a hint while empty.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox {
    private final Font font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;
    public boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94144_(String text) {
        value = text;
        if (responder != null) responder.accept(text);
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        boolean showHint = value.isEmpty() && hint != null;
        graphics.m_280488_(font, showHint ? hint.getString() : value, x + 4, y + (height - 8) / 2,
                showHint ? 0x707070 : 0xE0E0E0);
    }

    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) m_94144_(value.substring(0, value.length() - 1));
    }

    /**
     * Appends at the end with no length limit, even when unfocused, unlike Minecraft's edit box,
     * which inserts at the cursor, caps length at 32 by default and needs focus.
     */
    public void charTyped(char c) {
        m_94144_(value + c);
    }
}
