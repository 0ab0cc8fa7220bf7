// Stand-in for Minecraft's Item.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
	public final class_1793 settings;

	public class_1792(class_1793 settings) { this.settings = settings; }

	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) { return class_1269.field_5811; }

	/** A food item feeds the user and is used up. */
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		class_4174 food = settings.food;
		if (food != null && user instanceof class_1657 player) {
			class_1702 hunger = player.method_7344();
			hunger.method_7580(Math.min(20, hunger.food + food.nutrition()));
			hunger.method_7581(Math.min(hunger.food, hunger.saturation + food.nutrition() * food.saturation() * 2));
			// The stack shrinks even in creative mode, which Minecraft's eating does not do.
			stack.count--;
		}
		return stack;
	}

	public int method_7881(class_1799 stack, class_1309 user) { return 0; }

	public boolean method_7886(class_1799 stack) { return false; }

	public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {}

	@Override public String toString() { return settings.key.id().toString(); }

	public static class class_1793 {
		public int maxCount = 64;
		public class_4174 food;
		public class_5321<class_1792> key;

		public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }

		public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }

		public class_1793 method_19265(class_4174 food) { this.food = food; return this; }
	}

	public interface class_9635 {}
}
