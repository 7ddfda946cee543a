/*
 * Declares a contract for types that expose a list of annotations.
 */
package unnamed

interface Annotated {
    val annotations: List<Annotation>
}
