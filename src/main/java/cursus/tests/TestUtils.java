package cursus.tests;

import java.io.File;
import java.lang.reflect.Method;

/**
 * What the checks call to look at the user's project and to end with their result.
 */
public class TestUtils {

	/**
	 * Ends a failed check. TestHarness prints its message.
	 */
	static class Failure extends RuntimeException {
		Failure(String msg) {
			super(msg);
		}
	}

	// The JVM cannot change its working directory, so the checks' paths start from this one.
	private static File currentDirectory = new File(System.getProperty("user.dir"));

	private static File file(String path) {
		File file = new File(path);
		return file.isAbsolute() ? file : new File(currentDirectory, path);
	}

	public static void changeCurrentDirectory(String path) {
		currentDirectory = file(path);
	}

	public static boolean isFile(String path) {
		return file(path).isFile();
	}

	public static boolean isDirectory(String path) {
		return file(path).isDirectory();
	}

	/**
	 * Returns the method that cls declares with that name and those parameter types, when it
	 * returns type and its modifiers hold all of mods and none of nmods.
	 */
	public static Method checkMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Class<?> type,
			int mods, int nmods) throws NoSuchMethodException {
		Method m = cls.getDeclaredMethod(name, parameterTypes);
		int modifiers = m.getModifiers();
		if (m.getReturnType() != type || (modifiers & mods) != mods || (modifiers & nmods) != 0)
			throw new NoSuchMethodException(m.toString());
		return m;
	}

	/**
	 * Fails the running check with msg and the place in the check that failed. Never returns.
	 */
	public static void failed(String msg) {
		throw new Failure(msg + "\n\tat " + new Throwable().getStackTrace()[1]);
	}

	/**
	 * Fails the running check with msg alone. Never returns.
	 */
	public static void silentFail(String msg) {
		throw new Failure(msg);
	}

	public static void passed() {
		System.out.println("Passed.");
	}
}
