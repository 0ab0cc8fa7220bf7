// Stand-in for Minecraft's integrated server: one overworld and the player list.
package net.minecraft.server;

import java.util.List;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
	public final class_3218 overworld = new class_3218();
	public final class_3324 playerManager = new class_3324();

	public class_3218 method_30002() { return overworld; }

	public Iterable<class_3218> method_3738() { return List.of(overworld); }

	public class_3324 method_3760() { return playerManager; }

	public void execute(Runnable task) { task.run(); }
}
