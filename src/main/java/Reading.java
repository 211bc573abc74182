/**
 * A reading a Gate judges by its score.
 */
public class Reading {
	/**
	 * Stays 0 until it is assigned.
	 */
	public int score;
}
