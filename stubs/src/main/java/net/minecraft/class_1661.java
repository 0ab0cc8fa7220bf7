// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar), then the off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
	public static final int MAIN_SIZE = 36, OFF_HAND = 36;
	public final class_1799[] slots = new class_1799[OFF_HAND + 1];
	public int selected;

	public class_1661() { Arrays.fill(slots, class_1799.field_8037); }

	public int method_5439() { return slots.length; }

	public class_1799 method_5438(int slot) { return slots[slot]; }

	public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
}
