/*
 * Registers the two hive payload types with Fabric's payload registry: the request for
 * client-to-server play traffic and the response for server-to-client.
 */
package com.pelnovo.beeinfo.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class BeeInfoNetworking {
    private static boolean initialized;

    private BeeInfoNetworking() {
    }

    public static void init() {
        // A static flag makes repeated init calls no-ops instead of registering the same types
        // again.
        if (initialized) {
            return;
        }
        PayloadTypeRegistry.playC2S().register(BeeInfoRequestPayload.TYPE, BeeInfoRequestPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(BeeInfoResponsePayload.TYPE, BeeInfoResponsePayload.CODEC);
        initialized = true;
    }
}
