/*
 * Returns a new RatioCalculator2 on every createModel call and holds no state.
 */
package unnamed;

public class ModelFactory2 {
    public ModelFactory2() {}

    public RatioCalculator2 createModel() {
        return new RatioCalculator2();
    }
}
