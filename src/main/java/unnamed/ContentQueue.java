package unnamed;

import android.content.Context;

import com.braroto.quatavo.ads.model.render.content.Content;

import java.util.LinkedList;
import java.util.Iterator;

/** The contents waiting to be shown on the lock screen, in order (AdContentManager). */
public class ContentQueue extends LinkedList<Content> {

    /** Reloads the queue with the contents that are still valid. */
    public synchronized void refresh(Context context) {
        clear();
        addAll(AdContentManager.getInstance(context).loadValidContents(context));
    }

    /** Fills the queue when it is empty. */
    public synchronized void prepare(Context context) {
        if (isEmpty()) {
            refresh(context);
        }
    }

    public synchronized int getCount() {
        return size();
    }

    public synchronized void removeById(int contentId) {
        for (Iterator<Content> it = iterator(); it.hasNext(); ) {
            if (it.next().getId() == contentId) {
                it.remove();
            }
        }
    }
}
