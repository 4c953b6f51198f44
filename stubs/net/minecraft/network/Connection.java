// Stand-in for Minecraft 1.20.1's network connection (host stand-in, not the game's code): the
// client's link to the integrated server, which is in the same process. It knows the server's
// player, the channels the server has, and the work queued for the server's thread.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    public final ServerPlayer serverPlayer;
    public final Set<ResourceLocation> serverChannels;
    /** Run by the server after each tick. */
    public final Queue<Runnable> serverWork = new ArrayDeque<>();

    public Connection(ServerPlayer serverPlayer, Set<ResourceLocation> serverChannels) {
        this.serverPlayer = serverPlayer;
        this.serverChannels = serverChannels;
    }
}
