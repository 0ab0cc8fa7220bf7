// Replacement for Fabric API's PayloadTypeRegistry: the payload types allowed in each direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(), C2S = new PayloadTypeRegistry();
	private final Set<class_8710.class_9154<?>> types = ConcurrentHashMap.newKeySet();

	public static PayloadTypeRegistry playS2C() { return S2C; }

	public static PayloadTypeRegistry playC2S() { return C2S; }

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
		// The codec is discarded and nothing is returned; Fabric keeps the codec to encode
		// payloads and returns the payload type.
		if (!types.add(id)) throw new IllegalArgumentException("Payload type " + id.id() + " is already registered");
	}

	public void check(class_8710 payload) {
		if (!types.contains(payload.method_56479())) throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered in this direction");
	}
}
