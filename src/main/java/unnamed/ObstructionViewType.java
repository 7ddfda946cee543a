/*
 * Enumerates the roles a view can take: a parent view, an obstruction view, or an underlying view.
 */
package unnamed;

public enum ObstructionViewType {
  PARENT_VIEW,

  OBSTRUCTION_VIEW,

  UNDERLYING_VIEW
}
