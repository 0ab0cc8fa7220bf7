// Stand-in for Minecraft's NbtCompound, holding the boolean entries the mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Optional;

public class class_2487 extends HashMap<String, Boolean> {
	public void method_10556(String key, boolean value) { put(key, value); }

	public boolean method_10545(String key) { return containsKey(key); }

	public Optional<Boolean> method_10577(String key) { return Optional.ofNullable(get(key)); }
}
