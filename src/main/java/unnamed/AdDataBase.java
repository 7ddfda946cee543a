package unnamed;

/** The common base of the mezzo ad data classes: clear() resets what the base holds (nothing of its own). */
public class AdDataBase {
    public void clear() {
    }
}
