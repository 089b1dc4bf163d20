/*
 * Checks a Greetings program in a sibling hello.greetings project. It moves to that directory,
 * requires the source and class files, then runs the class as a separate java process with three
 * arguments. The check passes when the process output contains the word Greetings and each of the
 * three arguments.
 */
package tests.prog.basics.task1;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.util.LinkedList;
import java.util.List;

public class Check3 implements ITest {
	public static void main(String[] args) {
		ITest test = new Check3();
		TestHarness.run(test);
	}

	public void run(PrintStream ps) {
		
		// The file checks below use paths relative to this new directory.
		TestUtils.changeCurrentDirectory("../hello.greetings");
		if (!TestUtils.isFile("src/hello/greetings/Greetings.java")) {
			TestUtils.failed("You are missing src/Greetings.java");
		}

		if (!TestUtils.isFile("bin/hello/greetings/Greetings.class")) {
			TestUtils.failed("You are missing bin/Greetings.class");
		}
		runGreetings();
	}

	private static void runGreetings() {
		LinkedList<String> cmdline = new LinkedList<>();
		cmdline.add("java");
		cmdline.add("-cp");
		cmdline.add("./bin");
		cmdline.add("hello.greetings.Greetings");
		cmdline.add("Prof.");
		cmdline.add("Alex");
		cmdline.add("Martin");
		String directory = "../hello.greetings";
		// The command runs with ../hello.greetings as its directory, so -cp ./bin resolves inside
		// that project, and a null result is treated as a failed run.
		List<String> output = TestHarness.exec(cmdline, directory);
		if (output == null) {
			TestUtils.failed("Your class Greetings does not execute properly.");
		}

		String[] words = { "Greetings", "Prof.", "Alex", "Martin" };
		int count = 0;
		// A word is set to null after its first match, so it counts only once. For example, output
		// lines "Greetings Prof." and "Alex Martin Alex" give a count of 4, not 5.
		for (int i = 0; i < output.size(); i++) {
			String line = output.get(i);
			for (int j = 0; j < words.length; j++) {
				String word = words[j];
				if (word != null) {
					if (line.contains(word)) {
						count++;
						words[j] = null;
					}
				}
			}
		}
		// words.length stays 4 after words are nulled, so every word must have appeared somewhere
		// in the output.
		if (count != words.length) {
			String msg = "We launched your program with the arguments \"Prof. Alex Martin\".\n";
			msg += "But we could not find in the ouput the words: \"Greetings\", \"Prof.\", \"Alex\", \"Martin\"\n";
			TestUtils.silentFail(msg);
		}

		TestUtils.passed();
	}
}
