// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	private static int nextId;
	/**
	 * A plain int counter, unlike Minecraft's atomic one, so unique ids need single-thread
	 * construction.
	 */
	public final int id = ++nextId;
	public final class_1937 world;
	public double x, y, z;
	public UUID uuid = UUID.randomUUID();
	public String name = "entity";
	public int fireTicks, air = 300, frozenTicks;

	public class_1297(class_1937 world) { this.world = world; }

	public int method_5628() { return id; }

	public class_1937 method_37908() { return world; }

	public double method_23317() { return x; }

	public double method_23318() { return y; }

	public double method_23321() { return z; }

	public UUID method_5667() { return uuid; }

	public class_2561 method_5477() { return class_2561.method_43471(name); }

	public void method_5646() { fireTicks = 0; }

	public void method_5855(int air) { this.air = air; }

	public int method_5748() { return 300; }

	public void method_32317(int frozenTicks) { this.frozenTicks = frozenTicks; }
}
