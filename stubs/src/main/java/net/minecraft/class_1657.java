// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
	public class_1661 inventory = new class_1661();
	public final class_1702 hunger = new class_1702();

	public class_1657(class_1937 world, String name) {
		super(world);
		this.name = name;
		// The UUID comes from the name, where Minecraft takes it from the player's profile.
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void tick() { super.tick(); }

	/** Puts the stack into the first empty main slot. */
	public boolean method_7270(class_1799 stack) {
		for (int i = 0; i < class_1661.MAIN_SIZE; i++) {
			if (inventory.method_5438(i).method_7960()) {
				inventory.method_5447(i, stack);
				return true;
			}
		}
		return false;
	}

	public class_1661 method_31548() { return inventory; }

	public boolean method_7332(boolean ignoreHunger) { return ignoreHunger || hunger.food < 20; }

	public class_1702 method_7344() { return hunger; }

	@Override
	public class_1799 method_6047() { return inventory.method_5438(inventory.selected); }

	@Override
	public class_1799 method_6079() { return inventory.method_5438(class_1661.OFF_HAND); }

	public void writeCustomDataToNbt(class_2487 nbt) {}

	public void readCustomDataFromNbt(class_2487 nbt) {}
}
