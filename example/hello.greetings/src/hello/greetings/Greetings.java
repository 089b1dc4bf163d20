/*
 * Prints "Greetings " followed by the arguments joined by single spaces.
 */
package hello.greetings;

public class Greetings {
	public static void main(String[] args) {
		System.out.println("Greetings " + String.join(" ", args));
	}
}
