/*
 * Two gradient shapes a caller can pick between: linear or radial.
 */
package unnamed;

public enum GradientType {
    LINEAR,
    RADIAL
}
