package mirevik;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import net.minecraft.client.main.Main;

/** Drives a fresh game through the console, as a user types into the start. */
abstract class ConsoleTest {
	static final String CLOVER = "day-one-clover-7lphn2cg:mirevik";
	final Main game = new Main();

	String run(String... commands) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		game.console(new BufferedReader(new StringReader(String.join("\n", commands))), new PrintStream(out, true));
		return out.toString();
	}

	/** Clover stacks listed in an inventory or the world. */
	static int clovers(String text) {
		return text.split(": " + CLOVER, -1).length - 1;
	}
}
