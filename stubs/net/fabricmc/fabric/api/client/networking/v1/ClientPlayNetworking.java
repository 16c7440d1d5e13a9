package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's ClientPlayNetworking, in one process: the client's receivers, and sending to the server. */
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** True while in a world whose server receives the type. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().serverPlayer != null && ServerPlayNetworking.receives(type);
    }

    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
        client.execute(() -> ServerPlayNetworking.receive(client.serverPlayer, received));
    }

    /** The client's side of the connection: the receiver of the payload's type handles it. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(payload, class_310::method_1551);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
