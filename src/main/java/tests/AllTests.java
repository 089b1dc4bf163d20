/*
 * Runs the four task1 checks, named by class, through the test harness for hello.world, and exits
 * with status -1 when exec returns false, otherwise 0.
 */
package tests;

import cursus.tests.TestHarness;

public class AllTests {
	public static void main(String[] args) {
		String[] tests1 = new String[] {
				"tests.prog.basics.task1.Check1",
				"tests.prog.basics.task1.Check2",
				"tests.prog.basics.task1.Check2a",
				"tests.prog.basics.task1.Check3"
		};
		if (!TestHarness.exec("hello.world", tests1, System.out))
			System.exit(-1);
		System.exit(0);
	}
}
