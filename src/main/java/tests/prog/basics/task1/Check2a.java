/*
 * Checks a HelloWorld exercise placed in the edu.polytech.oop package under src and bin. It
 * requires both directories and the source and class files at package-matching paths, then loads
 * the class by its fully qualified name, checks for a public static void main(String[]) and
 * invokes it with an empty argument array.
 */
package tests.prog.basics.task1;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Check2a implements ITest {
	public static void main(String[] args) {
		Check2a test = new Check2a();
		TestHarness.run(test);
	}

	public void run(PrintStream ps) {

		if (!TestUtils.isDirectory("src"))
			TestUtils.silentFail("You are missing the src directory");

		if (!TestUtils.isDirectory("bin"))
			TestUtils.silentFail("You are missing the bin directory");

		// The expected paths mirror the package name, one directory per segment: edu, polytech,
		// oop.
		if (!TestUtils.isFile("src/edu/polytech/oop/HelloWorld.java"))
			TestUtils.silentFail("You are missing src/edu/polytech/oop/HelloWorld.java");

		if (!TestUtils.isFile("bin/edu/polytech/oop/HelloWorld.class"))
			TestUtils.silentFail("You are missing bin/edu/polytech/oop/HelloWorld.class");

		Class cls = null;
		try {
			// forName needs the qualified name, since a bare HelloWorld would not match a class
			// declared in edu.polytech.oop.
			cls = Class.forName("edu.polytech.oop.HelloWorld");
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
