package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's BeehiveBlockEntity: the bees inside a hive, saved as the list "bees". */
public class class_4482 extends class_2586 {
    private final List<class_9309> bees = new ArrayList<>();

    public class_4482(class_2338 pos) {
        super(pos);
    }

    public int method_23903() {
        return bees.size();
    }

    public void method_35292(class_9309 bee) {
        bees.add(bee);
    }

    @Override
    public class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = super.method_38244(registries);
        class_2499 list = new class_2499();
        for (class_9309 bee : bees) {
            list.add(bee.entityData().method_57461());
        }
        nbt.method_10566("bees", list);
        return nbt;
    }

    /** Stand-in for BeehiveBlockEntity.BeeData: one bee, with its entity data. */
    public record class_9309(class_9279 entityData) {
    }
}
