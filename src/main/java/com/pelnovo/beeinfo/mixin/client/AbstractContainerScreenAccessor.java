/*
 * A Mixin accessor interface applied to class_465. Casting an instance to this interface exposes
 * its field field_2787, which may be null, and allows invoking method_51454 to get a list of text
 * lines for a given item stack.
 */
package com.pelnovo.beeinfo.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("field_2787")
    @Nullable
    class_1735 beeinfo$getHoveredSlot();

    @Invoker("method_51454")
    List<class_2561> beeinfo$invokeGetTooltipFromContainerItem(class_1799 stack);
}
