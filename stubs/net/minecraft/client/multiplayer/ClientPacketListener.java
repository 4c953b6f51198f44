// Stand-in for Minecraft 1.20.1's client packet listener (host stand-in, not the game's code).
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

public class ClientPacketListener {
    private final Connection connection;

    public ClientPacketListener(Connection connection) {
        this.connection = connection;
    }

    public Connection m_104910_() {
        return connection;
    }
}
