package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;

/** Stand-in for Minecraft 1.21.1's Screen: its widgets, its size and its own Fabric after-render event. */
public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    public final List<class_339> children = new ArrayList<>();
    /** Fabric API's per-screen event, made afresh at each init as Fabric's own screen hook does. */
    public Event<ScreenEvents.AfterRender> afterRenderEvent;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        afterRenderEvent = new Event<>(listeners -> (screen, context, mouseX, mouseY, delta) ->
                listeners.forEach(listener -> listener.afterRender(screen, context, mouseX, mouseY, delta)));
        method_25426();
    }

    /** A plain screen has no widgets: as in the game, subclasses add theirs here. */
    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** As in the game, a screen's frame starts with its background. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 widget : children) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public static List<class_2561> method_25408(class_310 client, class_1799 stack) {
        return stack.method_7950(null, client.field_1724, null);
    }
}
