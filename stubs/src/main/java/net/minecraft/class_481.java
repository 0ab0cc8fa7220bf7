// Stand-in for Minecraft's CreativeInventoryScreen.
package net.minecraft;

public class class_481 extends class_437 {
	public final class_746 player;

	/**
	 * Ignores features and operatorTab, which Minecraft uses to build tabs.
	 */
	public class_481(class_746 player, class_7699 features, boolean operatorTab) { this.player = player; }
}
