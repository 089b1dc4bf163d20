package cursus.tests;

import java.io.PrintStream;

/**
 * A check on a user's project. It ends through TestUtils.passed, failed or silentFail.
 */
public interface ITest {
	void run(PrintStream ps);
}
