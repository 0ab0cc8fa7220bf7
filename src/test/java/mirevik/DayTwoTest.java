/*
 * Checks that only the first dawn, at time 24000, takes the clover away and makes the next death
 * count as a later one.
 */
package mirevik;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DayTwoTest extends ConsoleTest {
	@Test
	void onlyTheFirstExactDawnRemovesCloversAndMarksTheFirstDeath() {
		assertEquals(1, clovers(run("join Ann", "time 23998", "tick", "show Ann")));
		// This tick moves time from 23999 to 24000.
		assertEquals(0, clovers(run("tick", "show Ann")));
		assertTrue(run("give Ann " + CLOVER, "kill Ann", "world").contains(CLOVER + " x1 pickup delay 20"));
		assertEquals(1, clovers(run("give Ann " + CLOVER, "time 47999", "tick", "show Ann")));
	}
}
