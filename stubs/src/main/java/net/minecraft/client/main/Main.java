// Stand-in for Minecraft's client start: loads the mods, then runs the integrated server and the one client from typed commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.Knot;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike Minecraft's client entry point, which opens a game window, this reads typed commands and
 * drives the integrated server and the client itself.
 */
public class Main {
	static {
		try {
			Knot.launch();
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static final class_5321<class_1792> STONE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", "stone"));
	private static final class_1792 STONE = class_2378.method_39197(class_7923.field_41178, STONE_KEY, new class_1792(new class_1792.class_1793().method_63686(STONE_KEY)));

	public final MinecraftServer server = new MinecraftServer();
	public final class_310 client = new class_310(server);
	private final class_1937 clientWorld = new class_1937(true);
	/**
	 * Data of players who left is kept only in these in-memory maps for the run, where Minecraft
	 * writes it to the world save.
	 */
	private final Map<String, class_2487> savedNbt = new HashMap<>();
	private final Map<String, class_1661> savedInventories = new HashMap<>();

	public static void main(String[] args) {
		new Main().console(new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public void console(BufferedReader in, PrintStream out) {
		in.lines().map(String::trim).filter(line -> !line.isEmpty()).forEach(line -> {
			String[] args = line.split("\\s+");
			try {
				out.println(command(args));
			} catch (IndexOutOfBoundsException | NumberFormatException e) {
				out.println("error: bad arguments for " + args[0]);
			} catch (RuntimeException e) {
				out.println("error: " + e.getMessage());
			}
		});
	}

	private String command(String[] a) {
		return switch (a[0]) {
			case "join" -> join(a[1]);
			case "leave" -> leave(player(a[1]));
			case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
			case "time" -> "time " + (server.overworld.time = Long.parseLong(a[1]));
			case "mode" -> {
				player(a[1]).method_7336(Arrays.stream(class_1934.values()).filter(m -> m.label.equals(a[2])).findFirst()
						.orElseThrow(() -> new IllegalArgumentException("unknown mode " + a[2])));
				yield a[1] + " is in " + a[2] + " mode";
			}
			case "give" -> player(a[1]).method_7270(new class_1799(item(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1)) ? "given" : "inventory full";
			case "fill" -> {
				class_3222 p = online(a[1]);
				class_1661 inv = p != null ? p.inventory : savedInventories.computeIfAbsent(a[1], name -> new class_1661());
				for (int i = 0; i < class_1661.MAIN_SIZE; i++) {
					if (inv.method_5438(i).method_7960()) inv.method_5447(i, new class_1799(STONE, 64));
				}
				yield "filled " + a[1] + "'s inventory";
			}
			case "clear" -> {
				player(a[1]).inventory.method_5447(Integer.parseInt(a[2]), class_1799.field_8037);
				yield "cleared slot " + a[2];
			}
			case "select" -> {
				int slot = Integer.parseInt(a[2]);
				if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slots are 0-8");
				player(a[1]).inventory.selected = slot;
				yield "selected slot " + slot;
			}
			case "swap" -> {
				class_1661 inv = player(a[1]).inventory;
				class_1799 main = inv.method_5438(inv.selected);
				inv.method_5447(inv.selected, inv.method_5438(class_1661.OFF_HAND));
				inv.method_5447(class_1661.OFF_HAND, main);
				yield "swapped hands";
			}
			case "eat" -> eat(player(a[1]));
			case "close" -> {
				client.method_1507(null);
				yield "screen closed";
			}
			case "hazard" -> {
				class_3222 p = player(a[1]);
				p.fireTicks = 100;
				p.method_5855(0);
				p.method_32317(140);
				p.hunger.method_7580(2);
				p.hunger.method_7581(0);
				p.method_6092(new class_1293(class_1294.field_5899, 100, 0, false, true, true));
				yield a[1] + " is burning, out of air, freezing, hungry and poisoned";
			}
			case "hurt" -> {
				class_3222 p = player(a[1]);
				yield p.damage(server.overworld, new class_1282(), Float.parseFloat(a[2])) ? "damage taken, health " + p.health : "no damage taken";
			}
			case "kill" -> {
				player(a[1]).onDeath(new class_1282());
				yield a[1] + " died";
			}
			case "show" -> show(player(a[1]));
			case "world" -> "entities: " + server.overworld.entities.values();
			case "group" -> {
				ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
				ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).invoker().modifyEntries(entries);
				yield "Food & Drinks: " + entries.items;
			}
			case "item" -> describe(a[1]);
			case "screen" -> client.field_1755 instanceof class_481 s ? "creative inventory of " + s.player.name : "no screen";
			default -> "error: unknown command " + a[0];
		};
	}

	private class_3222 online(String name) {
		return server.playerManager.players.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null);
	}

	private class_3222 player(String name) {
		class_3222 p = online(name);
		if (p == null) throw new IllegalArgumentException("no player " + name + " online");
		return p;
	}

	private class_1792 item(String id) {
		class_1792 item = class_7923.field_41178.entries.get(id);
		if (item == null) throw new IllegalArgumentException("unknown item " + id);
		return item;
	}

	/** Restores the saved player data, then lets the mods know; the first player is the client's. */
	private String join(String name) {
		if (online(name) != null) throw new IllegalArgumentException(name + " is already online");
		class_3222 p = new class_3222(server.overworld, name);
		if (savedInventories.containsKey(name)) p.inventory = savedInventories.get(name);
		if (savedNbt.containsKey(name)) p.readCustomDataFromNbt(savedNbt.get(name));
		server.playerManager.players.add(p);
		if (client.field_1724 == null) client.field_1724 = new class_746(clientWorld, name);
		// The packet sender argument is null here, while Fabric passes a real sender to join
		// listeners.
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(p), null, server);
		return name + " joined";
	}

	private String leave(class_3222 p) {
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(p), server);
		server.playerManager.players.remove(p);
		class_2487 nbt = new class_2487();
		p.writeCustomDataToNbt(nbt);
		savedNbt.put(p.name, nbt);
		savedInventories.put(p.name, p.inventory);
		return p.name + " left in " + p.field_13974.method_14257().label + " mode, saved " + nbt;
	}

	private String tick(int count) {
		for (int i = 0; i < count; i++) {
			server.overworld.time++;
			new ArrayList<>(server.playerManager.players).forEach(class_3222::tick);
			ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
			// Server and client ticks run in turn on one thread here, whereas Minecraft runs the
			// integrated server on its own thread.
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		}
		return "time " + server.overworld.time;
	}

	private String eat(class_3222 p) {
		class_1799 stack = p.method_6047();
		if (stack.method_7960() || stack.item.method_7836(server.overworld, p, class_1268.field_5808) != class_1269.field_21466) {
			return p.name + " cannot eat " + stack;
		}
		// The whole use time is ticked at once before the item is consumed, rather than over the
		// ticks while the use key is held.
		tick(stack.item.method_7881(stack, p));
		class_1792 item = stack.item;
		item.method_7861(stack, server.overworld, p);
		return p.name + " ate " + item;
	}

	private String show(class_3222 p) {
		class_1661 inv = p.inventory;
		return p.name + ": mode " + p.field_13974.method_14257().label + ", health " + p.health + ", food " + p.hunger.food + ", saturation " + p.hunger.saturation
				+ ", fire " + p.fireTicks + ", air " + p.air + ", frozen " + p.frozenTicks + ", effects ["
				+ p.effects.values().stream().map(e -> e.effect.comp_349().name() + " " + e.duration).collect(Collectors.joining(", "))
				+ "], main hand " + p.method_6047() + ", off hand " + p.method_6079() + ", inventory ["
				+ IntStream.range(0, inv.method_5439()).filter(i -> !inv.method_5438(i).method_7960()).mapToObj(i -> i + ": " + inv.method_5438(i)).collect(Collectors.joining(", ")) + "]";
	}

	private String describe(String id) {
		class_1792 item = item(id);
		class_1799 stack = new class_1799(item, 1);
		class_4174 food = item.settings.food;
		StringBuilder text = new StringBuilder(class_2561.method_43471("item." + id.replace(':', '.')).getString() + ": max stack " + item.settings.maxCount
				+ ", food " + (food == null ? "none" : food.nutrition() + " / " + food.saturation() + (food.canAlwaysEat() ? " always edible" : ""))
				+ ", glint " + item.method_7886(stack) + ", use time " + item.method_7881(stack, null));
		item.method_67187(stack, null, null, line -> text.append("\n  ").append(((class_5250) line).formatting.label).append(": ").append(line.getString()), null);
		return text.toString();
	}
}
