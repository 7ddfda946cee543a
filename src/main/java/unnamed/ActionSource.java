package unnamed;

/** The target an ActionSpec's action comes from. */
public class ActionSource {
}
