/*
 * Callback contract whose single method takes a LinkMode and a language string.
 */
package unnamed;

public interface TextBinder {
    void bind(LinkMode mode, String lang);
}
