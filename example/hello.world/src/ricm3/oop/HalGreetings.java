/*
 * Prints one fixed line of text and ignores its arguments.
 */
package ricm3.oop;

public class HalGreetings {
	public static void main(String[] args) {
		System.out.println("Good afternoon, Dave.");
	}
}
