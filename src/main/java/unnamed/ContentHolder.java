/*
 * Holds one ContentItem that callers set and read directly.
 */
package unnamed;

public class ContentHolder {

    public ContentItem content;

    public void setContent(ContentItem content) {
        this.content = content;
    }

}
