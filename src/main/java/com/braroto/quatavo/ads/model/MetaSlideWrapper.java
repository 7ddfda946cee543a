package com.braroto.quatavo.ads.model;

import com.braroto.quatavo.model.GlobalParcelable;

import unnamed.AdManager;

/**
 * One slide of the lock screen: its slot metadata and the ad it shows now. The ad is taken from AdManager for
 * the slot when first asked for, and again (the next one) after loadAd. The empty slide (createEmpty) always
 * shows the placeholder ad.
 */
public class MetaSlideWrapper extends GlobalParcelable {
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        public MetaSlideWrapper create(MetaSlide metaSlide, Ad ad) {
            MetaSlideWrapper wrapper = new MetaSlideWrapper(metaSlide);
            wrapper.ad = ad;
            wrapper.loaded = true;
            return wrapper;
        }

        public MetaSlideWrapper createEmpty() {
            MetaSlideWrapper wrapper = create(MetaSlide.EMPTY, new NullAd());
            wrapper.empty = true;
            return wrapper;
        }
    }

    private final MetaSlide metaSlide;
    private Ad ad;
    private boolean loaded;
    private boolean empty;

    public MetaSlideWrapper(MetaSlide metaSlide) {
        this.metaSlide = metaSlide;
    }

    public MetaSlide getMetaSlide() {
        return metaSlide;
    }

    public Ad getAd() {
        if (!loaded) {
            loadAd();
        }
        return ad;
    }

    /** Takes the slot's next ad (none left: null). The empty slide keeps its placeholder. */
    public void loadAd() {
        loaded = true;
        if (!empty) {
            ad = AdManager.getInstance().getAd(metaSlide);
        }
    }

    /** Drops the ad shown now. */
    public void dismiss() {
        if (!empty) {
            ad = null;
        }
    }

    public boolean isValid() {
        return getAd() != null;
    }

    /** This is the placeholder slide shown when there are no ads. */
    public boolean isAdEmpty() {
        return empty;
    }

    public boolean isCurrentAd(Ad other) {
        return other != null && ad == other;
    }
}
