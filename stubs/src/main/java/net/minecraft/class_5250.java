// Stand-in for Minecraft's MutableText: a translatable text, read from the en_us lang file of its key's namespace.
package net.minecraft;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class class_5250 implements class_2561 {
	public final String key;
	public class_124 formatting;

	public class_5250(String key) { this.key = key; }

	public class_5250 method_27692(class_124 formatting) { this.formatting = formatting; return this; }

	@Override
	public String getString() {
		// Takes the lang namespace from the key's second segment and reads that mod's bundled
		// en_us file; Minecraft resolves keys through the loaded language instead.
		String[] parts = key.split("\\.");
		if (parts.length < 2) return key;
		try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + parts[1] + "/lang/en_us.json")) {
			if (in == null) return key;
			Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
			Object text = lang.get(key);
			return text == null ? key : text.toString();
		} catch (java.io.IOException e) {
			return key;
		}
	}
}
