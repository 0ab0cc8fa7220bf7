// Stand-in for Minecraft's ClientPlayNetworkHandler.
package net.minecraft;

public class class_634 {
	public final class_7699 features = class_7699.method_45397();

	/**
	 * Fixed at construction, not the server's enabled features as in Minecraft.
	 */
	public class_7699 method_45735() { return features; }
}
