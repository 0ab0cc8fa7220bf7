/*
 * Checks the server-side jobs around the clover: one clover on first join, a grant that waits
 * while the inventory is full, flags saved across rejoining, protection while the clover is held
 * in either hand, and what happens to it on first and later deaths.
 */
package mirevik;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class ServerJobsTest extends ConsoleTest {
	@Test
	void firstJoinGivesOneClover() {
		assertEquals(1, clovers(run("join Ann", "show Ann")));
	}

	@Test
	void fullInventoryRetriesEachTickAndDropsOfflinePlayer() {
		String out = run("fill Bob", "join Bob", "tick", "show Bob", "leave Bob", "tick");
		assertEquals(0, clovers(out));
		assertTrue(out.contains("saved {}"), out);
		// The UUID is built from the name the same way the player stub builds it, so this checks
		// that Bob's own pending grant was dropped.
		assertFalse(DayOneClover.PENDING_GRANTS.contains(UUID.nameUUIDFromBytes("Bob".getBytes(StandardCharsets.UTF_8))));
		// The saved data holds neither flag, so the next join tries again.
		assertTrue(run("join Bob", "clear Bob 4", "tick", "show Bob").contains("4: " + CLOVER + " x1"));
	}

	@Test
	void savedFlagsStopASecondGrantAndKeepTheFirstDeath() {
		// After the first death Cid rejoins twice and gets no clover; the next death still drops
		// one, so both flags were kept.
		String out = run("join Cid", "kill Cid", "leave Cid", "join Cid", "leave Cid", "join Cid", "show Cid");
		assertEquals(0, clovers(out));
		assertTrue(run("give Cid " + CLOVER, "kill Cid", "world").contains(CLOVER + " x1 pickup delay 20"));
	}

	@Test
	void holdingInMainHandUndoesHazards() {
		String out = run("join Dan", "hazard Dan", "hurt Dan 5", "tick", "show Dan");
		assertTrue(out.contains("no damage taken"), out);
		assertTrue(out.contains("health 20.0, food 20, saturation 20.0, fire 0, air 300, frozen 0, effects [regeneration 9, saturation 9]"), out);
	}

	@Test
	void offHandProtectsAndNotHoldingDoesNot() {
		String out = run("join Eve", "select Eve 1", "hazard Eve", "hurt Eve 5", "tick", "show Eve");
		// With slot 1 selected, the clover is in neither hand, so the 5 damage takes health from
		// 20 to 15.
		assertTrue(out.contains("damage taken, health 15.0"), out);
		assertTrue(out.contains("food 2, saturation 0.0, fire 100, air 0, frozen 140, effects [poison 99]"), out);
		out = run("select Eve 0", "swap Eve", "hurt Eve 5", "tick", "show Eve");
		assertTrue(out.contains("no damage taken"), out);
		assertTrue(out.contains("food 20, saturation 20.0, fire 0, air 300, frozen 0, effects [regeneration 9, saturation 9]"), out);
	}

	@Test
	void firstDeathDestroysLaterDeathDropsForTwentyTicks() {
		String out = run("join Fay", "give Fay " + CLOVER, "kill Fay", "show Fay", "world");
		assertEquals(0, clovers(out));
		assertTrue(out.contains("entities: []"), out);
		// This is a later death, so the two clovers drop as one item entity with pickup delay 20.
		// It is listed at time 19 and gone at time 20.
		out = run("give Fay " + CLOVER + " 2", "kill Fay", "show Fay", "tick 19", "world", "tick", "world");
		assertTrue(out.endsWith("pickup delay 20]\ntime 20\nentities: []\n"), out);
		assertEquals(1, clovers(out));
	}
}
