// The game's part, for running the mod here (a stand-in, not Minecraft's or Forge's code): it loads
// the mod as Forge does on the client, joins a world, then turns each line of standard input into
// input for the game, followed by one game tick.
package launcher;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import org.lwjgl.glfw.GLFW;
import yesman.epicfight.api.animation.AnimationManager;

public class Launcher {
    private static final String MOD_CLASS = "com.syberen.efanimtab.EFAnimTabMod";
    private static final String USAGE = "options: [--gamedir DIR] [--animations FILE] [--server-without-mod]";

    private final Minecraft mc = new Minecraft();
    private final List<KeyMapping> keyMappings;
    private final Map<String, String> lang;
    private final Connection connection;
    private int mouseX;
    private int mouseY;

    /** Loads the mod and joins a world whose server has the mod's channels, or has none. */
    public Launcher(boolean serverHasMod) throws Exception {
        Class<?> modClass = Class.forName(MOD_CLASS);
        String modId = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor().newInstance();
        RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        keyMappings = event.mappings;
        // Translations come only from the mod's own en_us.json, and a missing key is shown as
        // itself; Minecraft instead merges the files of every loaded resource pack for the chosen
        // language.
        try (Reader reader = new InputStreamReader(
                modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            lang = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
        }
        mc.f_91074_ = new LocalPlayer("Player");
        connection = new Connection(new ServerPlayer("Player"), serverHasMod ? NetworkRegistry.CHANNELS : Set.of());
        mc.listener = new ClientPacketListener(connection);
    }

    /** Registers each "ns:path" line with Epic Fight, as the mods that add animations do. */
    public static void registerAnimations(List<String> lines) {
        for (String line : lines) {
            if (line.isBlank()) continue;
            ResourceLocation id = ResourceLocation.m_135820_(line.trim());
            if (id == null) System.out.println("not an animation id, skipped: " + line);
            else AnimationManager.getInstance().register(id);
        }
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        Path animations = null;
        boolean serverHasMod = true;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gamedir" -> gameDir = Path.of(args[++i]);
                case "--animations" -> animations = Path.of(args[++i]);
                case "--server-without-mod" -> serverHasMod = false;
                default -> {
                    System.err.println(USAGE);
                    System.exit(2);
                }
            }
        }
        FMLPaths.gameDir = gameDir;
        if (animations != null) registerAnimations(Files.readAllLines(animations));
        Launcher launcher = new Launcher(serverHasMod);
        System.out.println("Joined a world " + (serverHasMod ? "whose server has the mod" : "whose server lacks the mod")
                + "; screens are " + Minecraft.GUI_WIDTH + "x" + Minecraft.GUI_HEIGHT);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            launcher.run(line);
        }
    }

    /** Runs one command, then one game tick. */
    public void run(String command) {
        String[] words = command.trim().split("\\s+");
        Screen screen = mc.f_91080_;
        try {
            switch (words[0]) {
                case "press" -> press(keyCode(words[1]));
                case "type", "click", "drag", "release", "scroll", "render" -> {
                    if (screen == null) System.out.println("no screen is open");
                    else toScreen(screen, words, command.trim().substring(words[0].length()).trim());
                }
                case "bind" -> keyMappings.stream().filter(k -> k.name.equals(words[1])).forEach(k -> k.key = keyCode(words[2]));
                case "keys" -> keyMappings.forEach(k -> System.out.println(translate(k.category) + " / " + translate(k.name)
                        + ": " + (k.m_90862_() ? "Not bound" : k.m_90863_().getString())));
                case "" -> {
                }
                default -> System.out.println("unknown command: " + command);
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            System.out.println("bad command: " + command);
        }
        tick();
    }

    private void press(int key) {
        if (mc.f_91080_ != null) {
            mc.f_91080_.keyPressed(key);
        } else {
            keyMappings.stream().filter(k -> k.key == key).forEach(KeyMapping::press);
        }
    }

    private void toScreen(Screen screen, String[] words, String text) {
        switch (words[0]) {
            case "type" -> text.chars().forEach(c -> screen.charTyped((char) c));
            case "render" -> screen.m_88315_(new GuiGraphics(), mouseX, mouseY, 0);
            default -> mouse(screen, words);
        }
    }

    private void mouse(Screen screen, String[] words) {
        int x = Integer.parseInt(words[1]);
        int y = Integer.parseInt(words[2]);
        switch (words[0]) {
            case "click" -> screen.m_6375_(x, y, Integer.parseInt(words[3]));
            case "drag" -> screen.m_7979_(x, y, 0, x - mouseX, y - mouseY);
            case "release" -> screen.m_6348_(x, y, 0);
            default -> screen.m_6050_(x, y, Double.parseDouble(words[3]));
        }
        mouseX = x;
        mouseY = y;
    }

    private static int keyCode(String name) {
        return switch (name) {
            case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
            case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
            default -> {
                if (name.length() != 1 || !Character.isLetterOrDigit(name.charAt(0))) {
                    throw new IllegalArgumentException("unknown key " + name);
                }
                yield Character.toUpperCase(name.charAt(0));
            }
        };
    }

    private String translate(String key) {
        return lang.getOrDefault(key, key);
    }

    /**
     * Both phases of the client tick are posted back to back, then every queued server task runs
     * on this thread before run returns, unlike Minecraft, whose server handles packets during its
     * own tick on its own thread; so a packet sent during this tick is already handled when the
     * command's output is read.
     */
    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        while (!connection.serverWork.isEmpty()) connection.serverWork.poll().run();
    }
}
