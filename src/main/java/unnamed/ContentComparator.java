package unnamed;

import com.braroto.quatavo.ads.model.render.content.Content;

import java.util.Comparator;

/** Orders lock-screen contents the way Content compares itself (by its priority score). */
public class ContentComparator implements Comparator<Content> {
    @Override
    public int compare(Content a, Content b) {
        return a.compareTo(b);
    }
}
