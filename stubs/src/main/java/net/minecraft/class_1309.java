// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
	public float health = 20;
	public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

	public class_1309(class_1937 world) { super(world); }

	public void tick() { effects.values().removeIf(effect -> --effect.duration <= 0); }

	/**
	 * Takes the full amount off health and always returns true, with none of the armor or
	 * invulnerability checks that Minecraft's damage makes.
	 */
	public boolean damage(class_3218 world, class_1282 source, float amount) {
		health = Math.max(0, health - amount);
		if (health == 0) onDeath(source);
		return true;
	}

	public void onDeath(class_1282 source) {}

	public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; }

	public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

	public Collection<class_1293> method_6026() { return effects.values(); }

	public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

	public abstract class_1799 method_6047();

	public abstract class_1799 method_6079();

	public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }

	public void method_6019(class_1268 hand) {}
}
