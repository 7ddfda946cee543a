package unnamed;

/** A tracking event of a mezzo movie ad (DataMovieAd's tracking and breakaway lists). */
public class TrackingEvent {
}
