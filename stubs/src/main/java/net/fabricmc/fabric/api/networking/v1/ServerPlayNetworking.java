// Replacement for Fabric API's ServerPlayNetworking: an in-process loopback to the one client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id, handler) == null;
	}

	/** Reaches the client only when the player is the client's own. */
	public static void send(class_3222 player, class_8710 payload) {
		PayloadTypeRegistry.playS2C().check(payload);
		class_310 client = class_310.instance;
		if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
			ClientPlayNetworking.receive(client, payload);
		}
	}

	/** Called by the client's send, with the client's server player. */
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void receive(MinecraftServer server, class_3222 player, T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
		if (handler != null) handler.receive(payload, new Context(server, player));
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(MinecraftServer server, class_3222 player) {}
}
