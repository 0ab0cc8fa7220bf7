/*
 * Checks that the mod is loaded: the joined player implements the mod's mixin interface, and the
 * clover appears in the Food & Drinks group with its settings, name and tooltip lines.
 */
package mirevik;

import static org.junit.jupiter.api.Assertions.*;

import mirevik.util.CloverGivenAccess;
import org.junit.jupiter.api.Test;

class LoadTest extends ConsoleTest {
	@Test
	void modLoadsWithMixinsItemAndGroupEntry() {
		String out = run("join Ann", "group", "item " + CLOVER);
		assertInstanceOf(CloverGivenAccess.class, game.server.method_3760().method_14571().get(0));
		assertTrue(out.contains("Food & Drinks: [" + CLOVER + "]"), out);
		assertTrue(out.contains("max stack 16, food 2 / 0.3 always edible, glint true, use time 32"), out);
	}

	@Test
	void nameAndTooltipComeFromLangFile() {
		String out = run("item " + CLOVER);
		assertTrue(out.startsWith("Day One Clover: max stack 16"), out);
		assertTrue(out.contains("\n  green: Given once, on your first day\n  gray: Eat for Luck and a moment of creative mode\n"), out);
	}

	@Test
	void wrongCommandsPrintAnErrorAndTheConsoleGoesOn() {
		// Each bad command prints one error line and the commands after it still run; the last
		// tick starts from time 0 and prints time 1.
		assertEquals("error: unknown command fly\nerror: no player Zed online\nerror: bad arguments for tick\ntime 1\n", run("fly", "show Zed", "tick x", "tick"));
	}
}
