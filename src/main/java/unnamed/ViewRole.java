package unnamed;

/**
 * Ordinals follow this declaration order, so reordering changes ordinal() and compareTo.
 */
public enum ViewRole {
  //Parent views
  PARENT_VIEW,

  //Obstruction views
  OBSTRUCTION_VIEW,

  UNDERLYING_VIEW
}
