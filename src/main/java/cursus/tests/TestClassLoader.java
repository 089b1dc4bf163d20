package cursus.tests;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads classes from the given class path folders. A relative folder is taken from the working
 * directory.
 */
public class TestClassLoader extends URLClassLoader {
	public TestClassLoader(ClassLoader parent, String[] cp) {
		super(urls(cp), parent);
	}

	private static URL[] urls(String[] cp) {
		URL[] urls = new URL[cp.length];
		for (int i = 0; i < cp.length; i++) {
			try {
				urls[i] = new File(cp[i]).toURI().toURL();
			} catch (MalformedURLException ex) {
				throw new IllegalArgumentException(cp[i], ex);
			}
		}
		return urls;
	}
}
