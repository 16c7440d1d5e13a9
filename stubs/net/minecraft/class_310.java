package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/**
 * Stand-in for Minecraft 1.21.1's MinecraftClient: the client's state, and the host's steps (ticks, frames,
 * joining and leaving a world) that the game's loop runs.
 */
public class class_310 implements Executor {
    private static class_310 instance;

    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    /** The integrated server's player for this client, while it is in a world. */
    public class_3222 serverPlayer;
    private final class_1041 window = new class_1041(427, 240);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * A null screen only closes the screen here; the game opens the title screen when no world is
     * loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.width, window.height);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, window.width, window.height);
        }
    }

    /** Runs the task at the next tick, as packets are handled on the game's thread. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Host step: one client tick. The queued tasks run first, with those that they queue. */
    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Host step: one HUD frame. */
    public class_332 renderHud() {
        class_332 context = new class_332(window.width, window.height);
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        return context;
    }

    /** Host step: one frame of the open screen, with the mouse at the given place. */
    public class_332 renderScreen(int mouseX, int mouseY) {
        class_332 context = new class_332(window.width, window.height);
        field_1755.method_25394(context, mouseX, mouseY, 0.0F);
        ScreenEvents.afterRender(field_1755).invoker().afterRender(field_1755, context, mouseX, mouseY, 0.0F);
        return context;
    }

    /** Host step: joins a world, with the player's copy on the integrated server. */
    public void joinWorld(class_638 world, class_3222 serverPlayer) {
        this.field_1687 = world;
        this.field_1724 = new class_746();
        this.serverPlayer = serverPlayer;
        // Handler and packet sender are null here, unlike the game's join event.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, this);
    }

    /** Host step: leaves the world. */
    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
        field_1687 = null;
        field_1724 = null;
        serverPlayer = null;
        tasks.clear();
    }
}
