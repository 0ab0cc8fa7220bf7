// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1937 {
	public final boolean field_9236;
	public long time;
	public final Map<Integer, class_1297> entities = new LinkedHashMap<>();

	public class_1937(boolean isClient) { this.field_9236 = isClient; }

	/**
	 * Always returns true here; Minecraft's spawnEntity can refuse an entity.
	 */
	public boolean method_8649(class_1297 entity) { entities.put(entity.method_5628(), entity); return true; }

	public long method_8532() { return time; }
}
