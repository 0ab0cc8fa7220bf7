// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
	public final class_3225 field_13974 = new class_3225();

	public class_3222(class_3218 world, String name) { super(world, name); }

	/**
	 * Only swaps the mode; Minecraft also updates abilities and notifies clients.
	 */
	public boolean method_7336(class_1934 mode) {
		if (field_13974.mode == mode) return false;
		field_13974.mode = mode;
		return true;
	}
}
