/*
 * Client-to-server payload under the id beeinfo:query_hive that carries a single pos. Its codec
 * encodes only that field and decodes it straight into the constructor, so the packet holds
 * nothing else.
 */
package com.pelnovo.beeinfo.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record BeeInfoRequestPayload(class_2338 pos) implements class_8710 {
    public static final class_8710.class_9154<BeeInfoRequestPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("beeinfo", "query_hive"));

    public static final class_9139<class_9129, BeeInfoRequestPayload> CODEC =
            class_9139.method_56434(class_2338.field_48404, BeeInfoRequestPayload::pos, BeeInfoRequestPayload::new);

    /**
     * Returns TYPE, the same id that BeeInfoNetworking.init registers together with CODEC.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
