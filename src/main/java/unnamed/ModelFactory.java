/*
 * Returns a new RatioCalculator on each createModel call and holds no state.
 */
package unnamed;

public class ModelFactory {

    public ModelFactory() {};

    public RatioCalculator createModel(){
        return new RatioCalculator();
    }
}
