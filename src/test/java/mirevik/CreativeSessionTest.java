/*
 * Checks the creative session that eating the clover starts: creative mode, 600 ticks of luck and
 * the creative inventory. The session ends, and the earlier mode comes back, when the screen
 * closes, when the luck runs out or when the player leaves. Later run calls in one test act on the
 * same game, so each sees the state the earlier ones left.
 */
package mirevik;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CreativeSessionTest extends ConsoleTest {
	@Test
	void eatingOpensCreativeInventoryAndClosingRevertsMode() {
		String out = run("join Ann", "mode Ann adventure", "eat Ann", "show Ann", "screen");
		assertTrue(out.contains("Ann: mode creative"), out);
		assertTrue(out.contains("luck 600"), out);
		assertTrue(out.endsWith("creative inventory of Ann\n"), out);
		assertTrue(run("close", "tick", "show Ann").contains("Ann: mode adventure"));
	}

	@Test
	void sessionEndsWhenLuckRunsOutOrPlayerLeaves() {
		run("join Bob", "eat Bob");
		// Luck lasts 600 ticks, so after 599 one tick is left and the mode is still creative; the
		// next tick ends the session.
		assertTrue(run("tick 599", "show Bob").contains("mode creative"));
		assertTrue(run("tick", "show Bob").contains("mode survival"));
		assertTrue(run("give Bob " + CLOVER, "eat Bob", "leave Bob").endsWith("Bob left in survival mode, saved {DayOneCloverGiven=true}\n"));
	}

	@Test
	void revertWithoutOpenSessionChangesNothing() {
		// Luck runs out while the screen stays open; closing it later sends a revert to no session.
		run("join Cid", "eat Cid", "tick 600", "mode Cid creative");
		assertTrue(run("close", "tick", "show Cid").contains("mode creative"));
	}
}
