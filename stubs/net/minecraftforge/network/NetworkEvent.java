// Stand-in for Forge 47's network event (Forge 47 stand-in, not Forge's code): what a packet handler is told.
package net.minecraftforge.network;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** A packet received by the server over the connection. */
    public static class Context {
        private final Connection connection;

        public Context(Connection connection) {
            this.connection = connection;
        }

        /** Runs the work on the server's thread, after the current tick. */
        public void enqueueWork(Runnable work) {
            connection.serverWork.add(work);
        }

        public ServerPlayer getSender() {
            return connection.serverPlayer;
        }

        /** Nothing here reads it: a packet is not handed on after its handler. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
