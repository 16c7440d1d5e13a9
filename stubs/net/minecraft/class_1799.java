package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

/** Stand-in for Minecraft 1.21.1's ItemStack: an item with its data components, and its tooltip. */
public class class_1799 {
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        // Only components set on this stack count; the game also falls back to the item's
        // defaults.
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    public class_2561 method_7964() {
        return item.name;
    }

    /** The name line, then what Fabric API's tooltip event adds, as Fabric's hook in the game does. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_746 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>(List.of(method_7964()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }
}
