// Stand-in for Forge 47's network registry (Forge 47 stand-in, not Forge's code): creates the mods' channels. The integrated
// server runs in this process with the same mods, so it has each channel created here.
package net.minecraftforge.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    /** Names of the channels created, which the integrated server has too. */
    public static final Set<ResourceLocation> CHANNELS = new HashSet<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        CHANNELS.add(name);
        return new SimpleChannel(name);
    }
}
