/*
 * Checks a HalGreetings exercise in the ricm3.oop package. It requires src and bin along with the
 * package directories and files under both. It then loads ricm3.oop.HalGreetings through a
 * TestClassLoader built on bin, checks for a public static void main(String[]) and invokes it with
 * no arguments. Any failed step calls silentFail with a message that names the class.
 */
package tests.prog.basics.task2;

import cursus.tests.ITest;
import cursus.tests.TestClassLoader;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Check1 implements ITest {
	public static void main(String[] args) {
		Check1 test = new Check1();
		TestHarness.run(test);
	}

	public void run(PrintStream ps) {

		if (!TestUtils.isDirectory("src"))
			TestUtils.silentFail("You are missing the src directory");

		if (!TestUtils.isDirectory("bin"))
			TestUtils.silentFail("You are missing the bin directory");

		// The package directories are checked before the files, so the message points at the first
		// missing level.
		if (!TestUtils.isDirectory("src/ricm3/oop"))
			TestUtils.silentFail("You are missing the src/ricm3/oop directory");

		if (!TestUtils.isDirectory("bin/ricm3/oop"))
			TestUtils.silentFail("You are missing the bin/ricm3/oop directory");

		if (!TestUtils.isFile("src/ricm3/oop/HalGreetings.java"))
			TestUtils.silentFail("You are missing src/ricm3/oop/HalGreetings.java");

		if (!TestUtils.isFile("bin/ricm3/oop/HalGreetings.class"))
			TestUtils.silentFail("You are missing bin/ricm3/oop/HalGreetings.class");

		Class cls = null;
		// Check1's own loader is passed as the parent of the test loader.
		ClassLoader parent = Check1.class.getClassLoader();
		String cp[] = new String[1];
		cp[0] = "bin";
		// The loader gets a class path holding only bin, so HalGreetings is loaded through it
		// rather than through Class.forName as in the task1 checks.
		ClassLoader cl = new TestClassLoader(parent, cp);
		try {
			// loadClass takes the binary name, with dots, not the bin file path.
			cls = cl.loadClass("ricm3.oop.HalGreetings");
		} catch (Throwable ex) {
			TestUtils.silentFail("Could not load the class ricm3.oop.HalGreetings");
		}

		String name = "main";
		Class[] parameterTypes = new Class[1];
		parameterTypes[0] = String[].class;
		Class type = void.class;
		int mods = Modifier.STATIC | Modifier.PUBLIC;
		int nmods = 0;
		Method m = null;
		try {
			m = TestUtils.checkMethod(cls, name, parameterTypes, type, mods, nmods);
		} catch (Throwable ex) {
			TestUtils.silentFail("Could not find the method main as public and static, on the class ricm3.oop.HalGreetings");
		}

		// The empty String array is wrapped so invoke passes it as main's single parameter.
		Object[] args = new Object[1];
		args[0] = new String[0];
		try {
			m.invoke(null, args);
		} catch (Throwable ex) {
			TestUtils.silentFail("Could not execute your method main on the class ricm3.oop.HalGreetings.");
		}
		TestUtils.passed();
	}

}
