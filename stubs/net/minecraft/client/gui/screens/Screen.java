// Stand-in for Minecraft 1.20.1's screen (host stand-in, not the game's code): sized and
// initialised when opened, hands input to its widgets and draws them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<EditBox> widgets = new ArrayList<>();
    private EditBox focused;

    protected Screen(Component title) {
        f_96539_ = title;
    }

    /** Called by the game when the screen is opened: sizes it and runs its init. */
    public void resize(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new Font();
        widgets.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (EditBox widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (EditBox widget : widgets) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                m_264313_(widget);
                return true;
            }
        }
        return false;
    }

    /** An edit box, the only widget here, takes no drag and no release. */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public boolean m_7043_() {
        return true;
    }

    protected <T extends EditBox> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_264313_(EditBox widget) {
        if (focused != null) focused.focused = false;
        focused = widget;
        widget.focused = true;
    }

    /** Called by the game for a key pressed while the screen is open: Escape closes it. */
    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            Minecraft.m_91087_().m_91152_(null);
        } else if (focused != null) {
            focused.keyPressed(key);
        }
    }

    /** Called by the game for a typed character. */
    public void charTyped(char c) {
        if (focused != null) focused.charTyped(c);
    }
}
