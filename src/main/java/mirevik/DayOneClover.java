package mirevik;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the clover item, its two network payloads and the server event handlers. The static
 * collections below are keyed by player UUID and shared between those handlers and the item, so
 * they are concurrent.
 */
public class DayOneClover implements ModInitializer {

	/**
	 * Players whose clover could not be inserted on join. They are retried every server tick until
	 * the grant succeeds or the player is no longer online.
	 */
	public static final Set<UUID> PENDING_GRANTS = Collections.newSetFromMap(new ConcurrentHashMap<>());
	/**
	 * Entity id mapped to ticks left. Each server tick lowers the count, and at zero the entity is
	 * discarded.
	 */
	public static final Map<Integer, Integer> CLOVER_DROPS = new ConcurrentHashMap<>();
    /**
     * Set once, on the first tick whose day time lands on a multiple of 24000. Nothing here sets
     * it back to false.
     */
    public static volatile boolean DAY_ONE_EXPIRED = false;
	// Track player previous gamemode and whether creative sessions from this mod are active
	public static final Map<UUID, class_1934> PREV_GAMEMODE = new ConcurrentHashMap<>();
	/**
	 * Being in this set is what marks an open session. remove() returns true only once, so the
	 * client payload, the tick check and disconnect revert at most one time between them.
	 */
	public static final Set<UUID> CREATIVE_ACTIVE = Collections.newSetFromMap(new ConcurrentHashMap<>());

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final String MOD_ID = "day-one-clover-7lphn2cg";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static class_1792 DayOneClover_ITEM;

	// Payload to instruct clients to open the creative inventory screen
	public record OpenCreativeInvPayload() implements class_8710 {
		public static final class_8710.class_9154<OpenCreativeInvPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "open_creative_inv"));
		public static final class_9139<class_9129, OpenCreativeInvPayload> CODEC = class_9139.method_56431(new OpenCreativeInvPayload());

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	// Payload sent from client to server to indicate the creative session finished (close)
	public record RevertGamemodePayload() implements class_8710 {
		public static final class_8710.class_9154<RevertGamemodePayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "revert_gamemode"));
		public static final class_9139<class_9129, RevertGamemodePayload> CODEC = class_9139.method_56431(new RevertGamemodePayload());

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.
		// Proceed with mild caution.

		LOGGER.info("Initializing Day One Clover Mod!");

		// Register payload types for custom networking (Fabric)
		PayloadTypeRegistry.playS2C().register(OpenCreativeInvPayload.ID, OpenCreativeInvPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(RevertGamemodePayload.ID, RevertGamemodePayload.CODEC);

		// Server-side handler for client notifying revert is complete
		ServerPlayNetworking.registerGlobalReceiver(RevertGamemodePayload.ID, (payload, context) -> {
			// Receivers run off the server thread, so player and mode changes are moved onto it.
			context.server().execute(() -> {
				class_3222 player = context.player();
				UUID id = player.method_5667();
				// A revert request from a player with no open session does nothing.
				if (CREATIVE_ACTIVE.remove(id)) {
					class_1934 prev = PREV_GAMEMODE.get(id);
					if (prev == null) prev = class_1934.field_9215;
					// Revert the player's gamemode
					player.method_7336(prev);
					// Cleared after the revert so a stale previous mode cannot leak into a later
					// session.
					PREV_GAMEMODE.remove(id);
				}
			});
		});

		class_2960 itemId = class_2960.method_60655(MOD_ID, "mirevik");
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		DayOneClover_ITEM = registerItem(itemKey, settings -> new mirevik.item.DayOneCloverItem(settings.method_7889(16)), new class_1792.class_1793().method_63686(itemKey).method_7889(16));

		// Add item to vanilla Food & Drinks item group
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
			entries.method_45421(DayOneClover_ITEM);
		});
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.field_14140;
			if (player == null) return;
			// Players that do not implement CloverGivenAccess never get a clover on join.
			if (player instanceof mirevik.util.CloverGivenAccess access) {
			    // if already checked this session, do nothing
			    if (access.dayOneClover_getHasChecked()) return;
			    // mark checked to avoid repeated attempts
			    access.dayOneClover_setHasChecked(true);
			    // if already given during this session, skip
			    if (access.dayOneClover_getGaveThisSession()) return;
			    // attempt to give item if space available
			    class_1799 cloverStack = new class_1799(DayOneClover_ITEM, 1);
			    if (player.method_7270(cloverStack)) {
			        access.dayOneClover_setGaveThisSession(true);
			        LOGGER.info("Gave Day One Clover to player on first join: {}", player.method_5477().getString());
			    } else {
			        // if inventory full, will retry on END_SERVER_TICK
			        access.dayOneClover_setHasChecked(false);
			        // hasChecked is reset above so a later join can try again, and the tick loop
			        // retries meanwhile.
			        PENDING_GRANTS.add(player.method_5667());
			    }
			}
		});
		// Restore the previous gamemode if the player leaves during a creative session
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			class_3222 player = handler.field_14140;
			if (player == null) return;
			revertCreative(player);
		});
        // Server tick: watch for in-game days to pass and check world day time to remove clovers on day 2
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(server -> {
            // After the first dawn this whole block is skipped for the rest of the server run.
            if (!DAY_ONE_EXPIRED) {
			class_3218 overworld = server.method_30002();
	        if (overworld != null) {
	            // Only an exact multiple matches: 48000 gives 0, 48001 gives 1. A tick that never
	            // lands on a multiple does not trigger it.
	            long timeOfDay = overworld.method_8532() % 24000L;
	            // time == 0 indicates dawn/new day; mark day 2 when crossing into dawn
	            if (timeOfDay == 0L) {
	                DAY_ONE_EXPIRED = true;
	                // Only players online at that tick are marked and stripped of clovers.
	                server.method_3760().method_14571().forEach(player -> {
						if (player instanceof mirevik.util.CloverGivenAccess access) {
							// Do not auto-give a new clover when day two starts; just mark first death so players don't get auto-given
							if (!access.dayOneClover_getFirstDeath()) {
								access.dayOneClover_setFirstDeath(true);
							}
						}
                        // Remove clover items from inventory
						class_1661 inv = player.method_31548();
                        for (int i = 0; i < inv.method_5439(); i++) {
                            class_1799 st = inv.method_5438(i);
                            if (!st.method_7960() && st.method_31574(DayOneClover_ITEM)) {
                                // Every slot index is scanned, and matching stacks are replaced
                                // with the empty stack whatever their count.
                                inv.method_5447(i, class_1799.field_8037);
                            }
                        }
                    });
                }
            }
            }
            // End creative sessions once the eating effect is over
            for (UUID id : new HashSet<>(CREATIVE_ACTIVE)) {
                class_3222 p = server.method_3760().method_14602(id);
                // This is the effect the item applies for 600 ticks, so the session ends when that
                // effect runs out.
                if (p != null && !p.method_6059(class_1294.field_5926)) {
                    revertCreative(p);
                }
            }
            // Retry any pending grants
            // Copy snapshot to avoid concurrent modification
            Set<UUID> snapshot = new HashSet<>(PENDING_GRANTS);
            for (UUID id : snapshot) {
                class_3222 p = server.method_3760().method_14602(id);
                // Offline players are dropped from the retry list. They go through JOIN again next
                // time.
                if (p == null) {
                    PENDING_GRANTS.remove(id);
                    continue;
                }
                if (p instanceof mirevik.util.CloverGivenAccess access) {
                    if (!access.dayOneClover_getGaveThisSession()) {
                        class_1799 stack = new class_1799(DayOneClover_ITEM, 1);
                        if (p.method_7270(stack)) {
                            access.dayOneClover_setGaveThisSession(true);
                            // hasChecked is set so the join handler will skip the player
                            // afterwards.
                            access.dayOneClover_setHasChecked(true);
                            PENDING_GRANTS.remove(id);
                            LOGGER.info("Gave Day One Clover to player after retry: {}", p.method_5477().getString());
                        }
                    } else {
                        PENDING_GRANTS.remove(id);
                    }
                } else {
                    PENDING_GRANTS.remove(id);
                }
            }

            // Clean up clover item entities after short duration
            Iterator<Map.Entry<Integer, Integer>> iterator = CLOVER_DROPS.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Integer> e = iterator.next();
                int entityId = e.getKey();
                // A stored 3 becomes 2, then 1, and the entry is removed on the third tick.
                int remaining = e.getValue() - 1;
                if (remaining <= 0) {
                    // find entity anywhere in server worlds
                    class_1297 found = null;
                    // Entries keep no world, so every world is searched by entity id.
                    for (class_3218 sw : server.method_3738()) {
                        class_1297 e2 = sw.method_31424(entityId);
                        if (e2 != null) {
                            found = e2;
                            break;
                        }
                    }
                    if (found instanceof class_1542 itemEntity) {
                        itemEntity.method_6987();
                    }
                    // The entry is dropped even when no entity with that id was found.
                    iterator.remove();
                } else {
                    e.setValue(remaining);
                }
            }
        });

	}

	/**
	 * Shared by disconnect and the tick check. It restores the stored mode, or
	 * class_1934.field_9215 when none was stored, and clears both maps.
	 */
	private static void revertCreative(class_3222 player) {
		UUID id = player.method_5667();
		if (CREATIVE_ACTIVE.remove(id)) {
			class_1934 prev = PREV_GAMEMODE.remove(id);
			if (prev == null) prev = class_1934.field_9215;
			player.method_7336(prev);
		}
	}

	/**
	 * The key is set on the settings before the factory builds the item, and the item is then
	 * registered under that same key.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, java.util.function.Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
