/*
 * Mod entry point: registers the network channel on every side, then uses DistExecutor so client
 * setup and key-binding registration run only on the client, never on a dedicated server.
 */
package com.syberen.efanimtab;

import com.syberen.efanimtab.client.ClientSetup;
import com.syberen.efanimtab.client.KeyBindings;
import com.syberen.efanimtab.network.NetworkHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod(EFAnimTabMod.MOD_ID)
public class EFAnimTabMod {
    public static final String MOD_ID = "efanimtab";

    public EFAnimTabMod() {
        // Register network packets (runs on both sides)
        NetworkHandler.register();

        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientSetup::init);
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> KeyBindings::register);
    }
}
