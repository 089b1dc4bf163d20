package cursus.tests;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs checks, on their own or each in a JVM of its own, and other programs.
 */
public class TestHarness {

	/**
	 * Runs the check, prints its result and exits with 0 when it passed, 1 otherwise.
	 */
	public static void run(ITest test) {
		try {
			test.run(System.out);
		} catch (TestUtils.Failure ex) {
			System.out.println("Failed: " + ex.getMessage());
			System.exit(1);
		} catch (Throwable ex) {
			ex.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}

	/**
	 * Runs the command in directory and returns the lines it printed, or null when it cannot start
	 * or ends with a non-zero status.
	 */
	public static List<String> exec(List<String> cmdline, String directory) {
		List<String> output = new ArrayList<>();
		return exec(cmdline, directory, output) == 0 ? output : null;
	}

	/**
	 * Runs each check in its own JVM, in directory, with this program's class path, the project
	 * folder and its bin. Prints each check's name and output to ps; returns true when all passed.
	 */
	public static boolean exec(String directory, String[] tests, PrintStream ps) {
		String cp = "";
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			cp += new File(entry).getAbsolutePath() + File.pathSeparator;
		cp += "." + File.pathSeparator + "bin";
		boolean passed = true;
		for (String test : tests) {
			ps.println(test);
			LinkedList<String> cmdline = new LinkedList<>();
			cmdline.add("java");
			cmdline.add("-cp");
			cmdline.add(cp);
			cmdline.add(test);
			List<String> output = new ArrayList<>();
			if (exec(cmdline, directory, output) != 0)
				passed = false;
			for (String line : output)
				ps.println(line);
		}
		return passed;
	}

	/**
	 * Runs the command in directory, adds what it printed to output, and returns its exit status,
	 * or -1 when it cannot run.
	 */
	private static int exec(List<String> cmdline, String directory, List<String> output) {
		try {
			ProcessBuilder builder = new ProcessBuilder(cmdline);
			Process process = builder.directory(new File(directory)).redirectErrorStream(true).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				output.add(line);
			return process.waitFor();
		} catch (IOException | InterruptedException ex) {
			output.add(ex.toString());
			return -1;
		}
	}
}
