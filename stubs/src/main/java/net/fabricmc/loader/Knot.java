// Stand-in for Fabric Loader: the system class loader that weaves the mods' mixins, and the entrypoint calls.
package net.fabricmc.loader;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Knot extends ClassLoader {
	private static IMixinTransformer transformer;
	private static boolean booting;
	private static List<Map<?, ?>> mods;

	static {
		registerAsParallelCapable();
	}

	public Knot(ClassLoader parent) { super(parent); }

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!name.startsWith("net.minecraft.") && !name.startsWith("net.fabricmc.fabric.") && !name.startsWith("mirevik.")) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				byte[] bytes;
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) throw new ClassNotFoundException(name);
					bytes = in.readAllBytes();
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				boot();
				if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
				c = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}

	private static synchronized void boot() {
		if (booting || transformer != null) return;
		booting = true;
		MixinBootstrap.init();
		// Mixin's side is always client here; Fabric Loader sets it from whether a client or a
		// dedicated server is running.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (Map<?, ?> mod : mods()) {
			// Entries are read as config names via toString; Fabric Loader also accepts objects
			// that hold a config and an environment.
			if (mod.get("mixins") instanceof List<?> configs) configs.forEach(config -> Mixins.addConfiguration(config.toString()));
		}
		try {
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		transformer = MixinService.factory.createTransformer();
	}

	/** Every fabric.mod.json on the class path, read once. */
	private static synchronized List<Map<?, ?>> mods() {
		if (mods != null) return mods;
		mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (InputStream in = url.openStream()) {
					mods.add(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return mods;
	}

	/** Calls every mod's main entrypoints, then its client ones. */
	public static void launch() throws ReflectiveOperationException {
		for (String kind : List.of("main", "client")) {
			for (Map<?, ?> mod : mods()) {
				if (!(mod.get("entrypoints") instanceof Map<?, ?> entrypoints) || !(entrypoints.get(kind) instanceof List<?> classes)) continue;
				for (Object name : classes) {
					// Entrypoints are built only from a class name with a no-argument constructor;
					// Fabric Loader also accepts adapter objects and member references.
					Object entrypoint = Class.forName(name.toString(), true, getSystemClassLoader()).getDeclaredConstructor().newInstance();
					if (entrypoint instanceof net.fabricmc.api.ModInitializer init) init.onInitialize();
					else ((net.fabricmc.api.ClientModInitializer) entrypoint).onInitializeClient();
				}
			}
		}
	}
}
