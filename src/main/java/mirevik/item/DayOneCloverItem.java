package mirevik.item;

import mirevik.DayOneClover;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4174;

/**
 * Food properties: 2 and 0.3f, with the two extra flag calls as shown. Use duration is fixed at 32
 * ticks below.
 */
public class DayOneCloverItem extends class_1792 {
	public DayOneCloverItem(class_1792.class_1793 settings) {
		super(settings
			.method_19265(new class_4174.class_4175()
				.method_19238(2)
				.method_19237(0.3f)
				.method_19240()
				.method_19242()
			)
		);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		// Ensure eating animation plays for client and server
		player.method_5998(hand);
		// Use only starts when method_7332(true) passes; otherwise field_5811 is returned.
		if (!player.method_7332(true)) {
			return class_1269.field_5811;
		}
		player.method_6019(hand);
		return class_1269.field_21466;
	}

	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		// When eaten (item consumed), apply a 600-tick status effect on the server
		if (!world.field_9236 && user instanceof class_1657 player) {
			// Keep the effect visible (showParticles = true, showIcon = true)
			user.method_6092(new class_1293(class_1294.field_5926, 600, 0, false, true, true));
			// If it's a server player, switch them to creative and inform client to open the creative inventory
			if (player instanceof class_3222 sp) {
				// Captured before the switch so the revert paths can restore it.
				class_1934 prev = sp.field_13974.method_14257();
				// Record previous gamemode so we can revert after edit
				DayOneClover.PREV_GAMEMODE.put(sp.method_5667(), prev);
				// Both entries are written before the switch, because the revert paths act only on
				// CREATIVE_ACTIVE members.
				DayOneClover.CREATIVE_ACTIVE.add(sp.method_5667());
				// Switch to creative for this eating effect
				sp.method_7336(class_1934.field_9220);
				// Notify the client to open the creative inventory screen
				ServerPlayNetworking.send(sp, new DayOneClover.OpenCreativeInvPayload());
			}
		}
		// The super call still runs, so the normal food and consume handling applies after the
		// session starts.
		return super.method_7861(stack, world, user);
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return 32; // eat speed
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		return true; // show glint
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
		textConsumer.accept(class_2561.method_43471("item.day-one-clover-7lphn2cg.mirevik.tooltip").method_27692(class_124.field_1060));
		textConsumer.accept(class_2561.method_43471("item.day-one-clover-7lphn2cg.mirevik.tooltip.effect").method_27692(class_124.field_1080));
	}
}
