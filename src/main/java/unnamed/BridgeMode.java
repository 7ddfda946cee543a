/*
 * Three modes whose toString returns the lowercase string given to each constant.
 */
package unnamed;

public enum BridgeMode {
  NATIVE("native"),

  JAVASCRIPT("javascript"),

  NONE("none");

  private final String owner;

  private BridgeMode(String owner) {
    this.owner = owner;
  }

  @Override
  public String toString() {
    return owner;
  }
}
