// Stand-in for Minecraft's GameMode.
package net.minecraft;

public enum class_1934 {
	/**
	 * Spectator mode is absent here, unlike Minecraft.
	 */
	field_9215("survival"), field_9220("creative"), field_9216("adventure");

	public final String label;

	class_1934(String label) { this.label = label; }
}
