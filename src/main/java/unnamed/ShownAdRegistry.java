package unnamed;

import com.braroto.quatavo.ads.model.Ad;

import java.util.ArrayList;
import java.util.List;

/** The ads shown on the current lock screen, in the order they were shown (cleared when a new one starts). */
public final class ShownAdRegistry {
    private static final ShownAdRegistry INSTANCE = new ShownAdRegistry();

    private final List<Ad> ads = new ArrayList<>();

    private ShownAdRegistry() {
    }

    public static ShownAdRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Ad ad) {
        ads.add(ad);
    }

    public synchronized void clear() {
        ads.clear();
    }

    public synchronized List<Ad> getAds() {
        return new ArrayList<>(ads);
    }
}
