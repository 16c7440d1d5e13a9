package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's HandledScreen: slots, the slot under the mouse, and the item tooltip. */
public class class_465<T> extends class_437 {
    public final List<class_1735> slots = new ArrayList<>();
    protected class_1735 field_2787;

    public class_465(class_2561 title) {
        super(title);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        field_2787 = method_2386(mouseX, mouseY);
        for (class_1735 slot : slots) {
            context.method_25294(slot.field_7873, slot.field_7872, slot.field_7873 + 16, slot.field_7872 + 16, 0xFF8B8B8B);
        }
        if (field_2787 != null && field_2787.method_7681()) {
            List<class_2561> lines = method_51454(field_2787.method_7677());
            int width = lines.stream().mapToInt(field_22793::method_27525).max().orElse(0);
            int x = mouseX + 12;
            int y = mouseY - 12;
            context.method_25294(x - 3, y - 3, x + width + 3, y + 8 + (lines.size() - 1) * 10 + 3, 0xF0100010);
            for (int i = 0; i < lines.size(); i++) {
                class_2561 line = lines.get(i);
                int color = line instanceof class_5250 text && text.formatting != null ? text.formatting.color : 0xFFFFFF;
                context.method_51439(field_22793, line, x, y + i * 10, color, true);
            }
        }
    }

    private class_1735 method_2386(double mouseX, double mouseY) {
        for (class_1735 slot : slots) {
            // Slot coordinates are used as screen coordinates here and every slot counts, whereas
            // the game offsets them by the screen's left and top and skips disabled slots.
            if (mouseX >= slot.field_7873 && mouseX < slot.field_7873 + 16
                    && mouseY >= slot.field_7872 && mouseY < slot.field_7872 + 16) {
                return slot;
            }
        }
        return null;
    }

    protected List<class_2561> method_51454(class_1799 stack) {
        return method_25408(field_22787, stack);
    }
}
