// Stand-in for Forge 47's tick events (Forge 47 stand-in, not Forge's code): posted at the start and end of each game tick.
package net.minecraftforge.event;

public class TickEvent {
    public enum Phase { START, END }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
