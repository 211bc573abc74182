import java.util.Random;

public final class GameMath {
	private static final Random random = new Random();

	/**
	 * A number from 0 to n - 1.
	 */
	public static int random(int n) {
		// n must be above 0, or Random.nextInt throws IllegalArgumentException.
		return random.nextInt(n);
	}

	/**
	 * A number from a to b, both included.
	 */
	public static int randomBetween(int a, int b) {
		return a + random(b - a + 1);
	}

	public static int abs(int x) {
		return x < 0 ? -x : x;
	}
}
