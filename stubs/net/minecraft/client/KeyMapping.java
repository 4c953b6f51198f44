// Stand-in for Minecraft 1.20.1's key mapping (host stand-in, not the game's code): a named,
// rebindable key whose presses queue up until the game consumes them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    public final String name;
    public final String category;
    /** The bound key code; Controls > Key Binds changes it. */
    public int key;
    private int queuedPresses;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = keyCode;
        this.category = category;
    }

    /** Called by the game for each press of the bound key while no screen is open. */
    public void press() {
        queuedPresses++;
    }

    public boolean m_90859_() {
        if (queuedPresses == 0) return false;
        queuedPresses--;
        return true;
    }

    public boolean m_90862_() {
        return key == InputConstants.f_84822_.m_84873_();
    }

    public Component m_90863_() {
        // Letter and digit key codes are their characters.
        return Component.m_237113_(key < 128 && Character.isLetterOrDigit(key) ? Character.toString(key) : "Key " + key);
    }
}
