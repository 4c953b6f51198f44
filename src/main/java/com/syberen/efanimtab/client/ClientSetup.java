package com.syberen.efanimtab.client;

/**
 * Client-only setup, run by EFAnimTabMod through DistExecutor. The key mappings and the tick
 * handler are set up by KeyBindings.register, so there is nothing more to do here yet.
 */
public class ClientSetup {
    public static void init() {
    }
}
