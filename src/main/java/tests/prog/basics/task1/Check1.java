/*
 * Checks a HelloWorld exercise with sources at the top level. It requires HelloWorld.java and
 * HelloWorld.class, loads HelloWorld by name, looks up a public static void main(String[]) through
 * TestUtils.checkMethod, and invokes it. Each failing step calls silentFail with its message, and
 * passed is reached last.
 */
package tests.prog.basics.task1;

import cursus.tests.ITest;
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
	@Override
	public void run(PrintStream ps) {
		
		if (!TestUtils.isFile("HelloWorld.java"))
			TestUtils.silentFail("You are missing HelloWorld.java");

		if (!TestUtils.isFile("HelloWorld.class")) 
			TestUtils.silentFail("You are missing HelloWorld.class");

		Class cls = null;
		try {
			// Class.forName uses the loader of Check1, so HelloWorld must sit in the default
			// package on the test's own classpath.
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

		// The String array is wrapped in an Object array so that invoke passes it as main's single
		// argument rather than treating it as the varargs list itself.
		Object[] args = new Object[1];
		args[0] = new String[0];
		try {
			// The receiver is null because main is static.
			m.invoke(null, args);
		} catch (Throwable ex) {
			TestUtils.silentFail("Could not execute your method main on the class HelloWorld.");
		}
		TestUtils.passed();
	}

}
