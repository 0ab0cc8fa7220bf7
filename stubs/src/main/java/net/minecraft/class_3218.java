// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

public class class_3218 extends class_1937 {
	public class_3218() { super(false); }

	public class_1297 method_31424(int id) { return entities.get(id); }
}
