// Replacement for Fabric API's ClientPlayNetworking: an in-process loopback to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id, handler) == null;
	}

	/** Reaches the server's receiver with the client's server player. */
	public static void send(class_8710 payload) {
		PayloadTypeRegistry.playC2S().check(payload);
		class_310 client = class_310.instance;
		if (client == null || client.field_1724 == null) throw new IllegalStateException("Cannot send a payload while not in game");
		class_3222 player = client.server.method_3760().method_14602(client.field_1724.method_5667());
		// The server's receiver runs at once, inside send, on the calling thread; Fabric instead
		// sends a packet that the server handles later on its own thread.
		if (player != null) ServerPlayNetworking.receive(client.server, player, payload);
	}

	/** Called by the server's send when it targets the client's player. */
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void receive(class_310 client, T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
		if (handler != null) handler.receive(payload, new Context(client));
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_310 client) {}
}
