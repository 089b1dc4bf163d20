/*
 * Tests the checks against freshly compiled example projects. Before each test, the example tree
 * is copied into a temporary folder and compiled with the system compiler. Each test then runs
 * checks in child JVMs, through TestHarness or the AllTests entry point, and asserts on their exit
 * results and printed text. Tests delete or rewrite files in this copy, so each starts from a
 * fresh folder.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cursus.tests.TestClassLoader;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the checks on a copy of example/, compiled the way the README says.
 */
public class ChecksTest {
	/**
	 * JUnit creates a new root before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File workspace;

	@Before
	public void compileExample() throws IOException {
		workspace = folder.getRoot();
		// "example" is resolved against the working directory, so the tests must start in the
		// folder that holds it.
		copy(new File("example"), workspace);
		// This class is compiled beside its source, while the sources under src go into bin.
		javac("hello.world", "hello.world/HelloWorld.java");
		javac("hello.world/bin", "hello.world/src/HelloWorld.java", "hello.world/src/edu/polytech/oop/HelloWorld.java",
				"hello.world/src/ricm3/oop/HalGreetings.java");
		javac("hello.greetings/bin", "hello.greetings/src/hello/greetings/Greetings.java");
	}

	@Test
	public void allTestsExitsWithTheResultFromTheWorkspace() throws Exception {
		allTests(0);
		new File(workspace, "hello.world/src/HelloWorld.java").delete();
		// Deleting one source should make the whole run end with status 255, not stop at the first
		// failure.
		String out = allTests(255);
		// Literal "\n" assumes println writes that line separator.
		assertTrue(out, out.contains("Check2\nFailed: You are missing src/HelloWorld.java"));
		// Check3 still runs and passes after Check2 fails.
		assertTrue(out, out.endsWith("Check3\nPassed.\n"));
	}

	@Test
	public void eachCheckPassesThenFailsWithItsMessage() {
		// Each row gives the check's class, the file whose deletion should fail it, and the
		// failure message it should print.
		String[][] checks = {
				{ "task1.Check1", "hello.world/HelloWorld.class", "You are missing HelloWorld.class" },
				{ "task1.Check2", "hello.world/bin/HelloWorld.class", "You are missing bin/HelloWorld.class" },
				{ "task1.Check2a", "hello.world/src/edu/polytech/oop/HelloWorld.java",
						"You are missing src/edu/polytech/oop/HelloWorld.java" },
				{ "task1.Check3", "hello.greetings/bin/hello/greetings/Greetings.class", "You are missing bin/Greetings.class" },
				{ "task2.Check1", "hello.world/bin/ricm3/oop/HalGreetings.class",
						"You are missing bin/ricm3/oop/HalGreetings.class" } };
		for (String[] check : checks)
			check(check[0], true);
		// All files are deleted before any failing run, so each check is checked against a
		// workspace missing all five.
		for (String[] check : checks)
			new File(workspace, check[1]).delete();
		for (String[] check : checks) {
			String out = check(check[0], false);
			assertTrue(out, out.contains("Failed: " + check[2]));
		}
	}

	@Test
	public void greetingsWithoutOneOfTheWordsFailsCheck3() throws IOException {
		try (PrintWriter out = new PrintWriter(new File(workspace, "hello.greetings/src/hello/greetings/Greetings.java"))) {
			out.println("package hello.greetings; public class Greetings { public static void main(String[] args) {");
			// This version prints only the first two arguments, so the check's expected words are
			// not all found.
			out.println("System.out.println(\"Greetings \" + args[0] + \" \" + args[1]); } }");
		}
		// The class in bin is recompiled so the check runs the rewritten source.
		javac("hello.greetings/bin", "hello.greetings/src/hello/greetings/Greetings.java");
		String out = check("task1.Check3", false);
		// The expected text must match the check's output exactly as written.
		assertTrue(out, out.contains("But we could not find in the ouput the words"));
	}

	/** Not static: checkMethod must refuse it as a main. */
	public void main(String[] args) {
	}

	@Test(expected = NoSuchMethodException.class)
	public void checkMethodRefusesAMainThatIsNotStatic() throws Exception {
		// Required mods are 9 (STATIC 8 | PUBLIC 1) but main's modifiers are 1, and 1 & 9 != 9.
		TestUtils.checkMethod(getClass(), "main", new Class[] { String[].class }, void.class,
				Modifier.STATIC | Modifier.PUBLIC, 0);
	}

	@Test
	public void testClassLoaderLoadsFromItsClassPath() throws Exception {
		String[] cp = { new File(workspace, "hello.world/bin").getPath() };
		ClassLoader cl = new TestClassLoader(getClass().getClassLoader(), cp);
		// The loader is returned only if it defined the class itself from bin rather than through
		// its parent.
		assertEquals(cl, cl.loadClass("ricm3.oop.HalGreetings").getClassLoader());
	}

	/** Runs the check through the harness in hello.world and returns what it printed. */
	private String check(String name, boolean passes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String[] tests = { "tests.prog.basics." + name };
		// Runs in hello.world so the harness's "." and "bin" class path entries name that project.
		boolean passed = TestHarness.exec(new File(workspace, "hello.world").getPath(), tests, new PrintStream(out));
		// The captured output is the assertion message, so a wrong result shows what the check
		// printed.
		assertEquals(out.toString(), passes, passed);
		return out.toString();
	}

	/** Starts AllTests from the workspace as a user does, and returns what it printed. */
	private String allTests(int status) throws Exception {
		ProcessBuilder builder = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "tests.AllTests");
		Process process = builder.directory(workspace).redirectErrorStream(true).start();
		// The "\\A" delimiter reads the whole stream as one token, before waitFor; empty output
		// makes next() throw.
		String out = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
		assertEquals(out, status, process.waitFor());
		return out;
	}

	private void javac(String directory, String... sources) {
		List<String> args = new ArrayList<>();
		args.add("-d");
		args.add(new File(workspace, directory).getPath());
		for (String source : sources)
			args.add(new File(workspace, source).getPath());
		// Null streams send compiler messages to the standard streams; 0 means the compile
		// succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
	}

	private static void copy(File from, File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (String name : from.list())
				copy(new File(from, name), new File(to, name));
		} else
			Files.copy(from.toPath(), to.toPath());
	}
}
