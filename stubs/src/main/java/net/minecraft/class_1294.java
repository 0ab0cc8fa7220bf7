// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
	public static final class_6880<class_1291> field_5926 = of("luck", class_4081.field_18271);
	public static final class_6880<class_1291> field_5924 = of("regeneration", class_4081.field_18271);
	public static final class_6880<class_1291> field_5922 = of("saturation", class_4081.field_18271);
	public static final class_6880<class_1291> field_5899 = of("poison", class_4081.field_18272);

	/**
	 * Bare records, never registered; Minecraft registers each effect and holds a reference.
	 */
	private static class_6880<class_1291> of(String name, class_4081 category) { return new class_6880<>(new class_1291(name, category)); }
}
