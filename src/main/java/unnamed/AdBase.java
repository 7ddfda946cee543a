package unnamed;

/** The base of the mezzo banner ad data (AdData). */
public class AdBase extends AdDataBase {
}
