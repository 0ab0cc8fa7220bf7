package mirevik;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_7699;

@Environment(EnvType.CLIENT)
public class DayOneCloverClient implements ClientModInitializer {

	/**
	 * Read and written only on the client thread, from execute() and the client tick.
	 */
	private static boolean dayOneClover$creativeSessionActive = false;

	@Override
	public void onInitializeClient() {
		// Listen for server telling client to open creative inventory temporarily
		ClientPlayNetworking.registerGlobalReceiver(DayOneClover.OpenCreativeInvPayload.ID, (payload, context) -> {
			class_310 client = context.client();
			// Payload handlers run off the client thread, so the screen is opened through
			// execute().
			client.execute(() -> {
				// Open the creative inventory screen for the local player
				if (client.field_1724 != null) {
					// Open the creative inventory screen using features from the current session when available
					class_7699 features = client.method_1562() != null ? client.method_1562().method_45735() : class_7699.method_45397();
					client.method_1507(new class_481(client.field_1724, features, false));
					dayOneClover$creativeSessionActive = true;
				}
			});
		});

		// When the creative screen closes, notify server so it can restore the previous gamemode
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (dayOneClover$creativeSessionActive) {
				// If a different screen was opened (or none), treat it as close
				class_437 screen = client.field_1755;
				// Any other screen, or none at all, ends the session. The flag is cleared first,
				// so only one revert is sent per opened screen.
				if (!(screen instanceof class_481)) {
					dayOneClover$creativeSessionActive = false;
					// notify server to revert
					ClientPlayNetworking.send(new DayOneClover.RevertGamemodePayload());
				}
			}
		});
	}
}
