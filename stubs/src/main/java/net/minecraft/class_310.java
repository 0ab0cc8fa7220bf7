// Stand-in for Minecraft's MinecraftClient, joined to the integrated server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
	public static class_310 instance;
	public final MinecraftServer server;
	public final class_634 networkHandler = new class_634();
	public class_746 field_1724;
	public class_437 field_1755;

	public class_310(MinecraftServer server) {
		this.server = server;
		instance = this;
	}

	/**
	 * Runs the task at once on any thread; Minecraft queues it when called off the client thread.
	 */
	public void execute(Runnable task) { task.run(); }

	public void method_1507(class_437 screen) { field_1755 = screen; }

	public class_634 method_1562() { return networkHandler; }
}
