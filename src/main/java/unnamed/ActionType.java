package unnamed;

/** The kind of an action that an ActionSpec describes. */
public class ActionType {
}
