/*
 * Converts one object into another. Both types are left to the implementation.
 */
package unnamed;

public interface Converter2 {
	public Object convert(Object from);


}
