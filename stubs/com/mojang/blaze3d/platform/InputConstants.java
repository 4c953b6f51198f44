// Stand-in for Minecraft 1.20.1's input constants (host stand-in, not the game's code).
package com.mojang.blaze3d.platform;

public class InputConstants {
    /** The unbound key. */
    public static final Key f_84822_ = new Key(-1);

    public enum Type { KEYSYM }

    public static class Key {
        private final int code;

        Key(int code) {
            this.code = code;
        }

        public int m_84873_() {
            return code;
        }
    }
}
