// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
	public final class_6880<class_1291> effect;
	public int duration;

	/**
	 * Amplifier and the three flags are dropped.
	 */
	public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
		this.effect = effect;
		this.duration = duration;
	}

	public class_6880<class_1291> method_5579() { return effect; }
}
