package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's ServerPlayNetworking, in one process: the server's receivers, and sending to the client. */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static boolean receives(class_8710.class_9154<?> type) {
        return RECEIVERS.containsKey(type);
    }

    public static void send(class_3222 player, class_8710 payload) {
        // The player is ignored and the payload goes to the one client, unlike Fabric API, which
        // sends on that player's connection.
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        class_310.method_1551().execute(() -> ClientPlayNetworking.receive(received));
    }

    /** The server's side of the connection: the receiver of the payload's type handles it for the player. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(payload, () -> player);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_3222 player();
    }
}
