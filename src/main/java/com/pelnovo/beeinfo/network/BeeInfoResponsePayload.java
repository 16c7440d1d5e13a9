/*
 * Server-to-client payload under the id beeinfo:hive_info that carries a pos and two ints,
 * beeCount and honeyLevel, all encoded and decoded by CODEC.
 */
package com.pelnovo.beeinfo.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BeeInfoResponsePayload(class_2338 pos, int beeCount, int honeyLevel) implements class_8710 {
    public static final class_8710.class_9154<BeeInfoResponsePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("beeinfo", "hive_info"));

    /**
     * Fields go on the wire in argument order: pos, beeCount, then honeyLevel, with both ints
     * sharing class_9135.field_48550. Reordering these pairs changes the layout that both sides
     * must share.
     */
    public static final class_9139<class_9129, BeeInfoResponsePayload> CODEC =
            class_9139.method_56436(
                    class_2338.field_48404,
                    BeeInfoResponsePayload::pos,
                    class_9135.field_48550,
                    BeeInfoResponsePayload::beeCount,
                    class_9135.field_48550,
                    BeeInfoResponsePayload::honeyLevel,
                    BeeInfoResponsePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
