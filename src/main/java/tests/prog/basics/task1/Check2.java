/*
 * Checks a HelloWorld exercise laid out with separate src and bin directories. It requires both
 * directories, src/HelloWorld.java and bin/HelloWorld.class, then loads HelloWorld, checks for a
 * public static void main(String[]) and invokes it with no arguments. Every failed step calls
 * silentFail, and passed comes last.
 */
package tests.prog.basics.task1;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Check2 implements ITest {
	public static void main(String[] args) {
		Check2 test = new Check2();
		TestHarness.run(test);
	}

	public void run(PrintStream ps) {

		if (!TestUtils.isDirectory("src"))
			TestUtils.silentFail("You are missing the src directory");

		if (!TestUtils.isDirectory("bin"))
			TestUtils.silentFail("You are missing the bin directory");

		if (!TestUtils.isFile("src/HelloWorld.java"))
			TestUtils.silentFail("You are missing src/HelloWorld.java");

		if (!TestUtils.isFile("bin/HelloWorld.class"))
			TestUtils.silentFail("You are missing bin/HelloWorld.class");

		Class cls = null;
		try {
			// The bin file check above only tests that the file exists, while forName still
			// resolves HelloWorld through Check2's own class loader.
			cls = Class.forName("HelloWorld");
		} catch (Throwable ex) {
			TestUtils.silentFail("Could not find the class HelloWorld ");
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
			TestUtils.silentFail("Could not find the method main as public and static.");
		}

		// main receives one empty String array, wrapped so invoke does not spread it as the
		// varargs list.
		Object[] args = new Object[1];
		args[0] = new String[0];
		try {
			m.invoke(null, args);
		} catch (Throwable ex) {
			TestUtils.silentFail("Could not execute your method main on the class HelloWorld.");
		}
		TestUtils.passed();
	}

}
