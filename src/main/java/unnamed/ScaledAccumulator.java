/*
 * Sums values and counts them, halving both at Integer.MAX_VALUE so their ratio holds.
 */
package unnamed;

public class ScaledAccumulator {
	public float total;
	public int count;

	public void add(float val) {
		total += val;
		count += 1;

		if (count == Integer.MAX_VALUE) {
			total = total / 2;
			count = count / 2;
		}
	}
}
