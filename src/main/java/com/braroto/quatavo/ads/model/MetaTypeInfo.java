/*
 * Holds one meta type's ad queue: a Gson-mapped configuration (type, preload count, next types,
 * repeat flag) plus an AdList2 that cycles through ads with a cursor. Callers peek or poll; both
 * read the entry under the cursor, and poll then advances it. Removals pull the cursor back by the
 * number removed. The repeat flag narrows cycling to the leading run of ads sharing the first ad's
 * priority, and the limit bounds how many ads refreshAdList passes to AdManager.downloadImage.
 * Equality and hash use metaType alone.
 */
package com.braroto.quatavo.ads.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.Logger2;

public class MetaTypeInfo {
    public static final String logTag = Logger2.makeTag(MetaTypeInfo.class);

    @SerializedName("meta_type") @Keep
    final int metaType;

    @SerializedName("preload")
    final int preloadCount;

    @SerializedName("next_meta_types")
    final int[] nextMetaTypes;

    @SerializedName("repeat_in_priority")
    final boolean repeatInPriority;

    public MetaTypeInfo() {
        this(-1, 0, new int[0], false);
    }

    public MetaTypeInfo(int metaType, int preloadCount, int[] nextMetaTypes, boolean repeatInPriority) {
        this.metaType = metaType;
        this.preloadCount = preloadCount;
        this.nextMetaTypes = nextMetaTypes;
        this.repeatInPriority = repeatInPriority;

        // adList's field initializer runs before this body, so the list already exists despite
        // being declared further down. When Gson builds this object through the no-argument
        // constructor, it assigns the fields afterwards. The list therefore keeps limit 0 and
        // repeat off until refreshAdList or setAdList reapplies them (MetaSlideStore.parse
        // reapplies the repeat flag through applyFirstTypeAds).
        this.adList.setRepeatInPriority(repeatInPriority);
        this.adList.setLimit(preloadCount);
    }

    public static MetaTypeInfo create(int metaType) {
        return new MetaTypeInfo(metaType, 0, new int[0], false);
    }

    /**
     * Reapplies the repeat flag and the limit, then calls AdManager.downloadImage on up to limit ads starting at
     * the cursor.
     */
    public void refreshAdList() {
        this.adList.setRepeatInPriority(repeatInPriority);
        this.adList.setLimit(preloadCount);
        AdList2.availableCountOf(adList);
    }

    public synchronized void removeSameTypeAds(Ad ad) {
        // Removes every ad whose ad id equals that of the given ad, then pulls the cursor back by
        // the count removed.
        adList.removeByType(ad.getAdId());
    }

    public synchronized void removeAdsByType(int campaignId) {
        // Matches on campaign id, with the same cursor pullback as removeByType.
        adList.removeById(campaignId);
    }

    public synchronized void clearAds() {
        adList.clear();
    }

    public synchronized void addAd(Ad ad) {
        adList.add(ad);
    }

    public synchronized Ad pollAd() {
        // The cursor advances even when the list is empty and null is returned. nextAd wraps it
        // modulo the cycle length on the next read.
        Ad ad = peekAd();
        adList.advance();
        return ad;
    }

    public synchronized Ad peekAd() {
        // Meta type 11 holds RenderContentAd entries. Each peek returns a clone, so content loaded
        // into the returned ad does not land on the queued one. A failed clone yields null.
        if (metaType == 11) {
            final RenderContentAd renderContentAd = (RenderContentAd) adList.nextAd();
            return renderContentAd != null ? renderContentAd.clone() : null;
        } else {
            return adList.nextAd();
        }
    }

    public AdList2 getAdList() {
        return adList;
    }

    public void setAdList(AdList2 invalidAdList) {
        // The new list keeps its own cursor, but takes this object's repeat flag and limit.
        this.adList = invalidAdList;
        this.adList.setRepeatInPriority(repeatInPriority);
        this.adList.setLimit(preloadCount);
    }

    public void rewind() {
        // Restarts cycling from the first ad, and also yields 0 for an empty list.
        adList.setCursor(0);
    }

    /**
     * The synchronized methods lock this MetaTypeInfo, not the list, so direct access through this
     * public field or getAdList bypasses that lock.
     */
    public AdList2 adList = new AdList2();

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof MetaTypeInfo)) {
            return false;
        }

        return ((MetaTypeInfo) obj).metaType == this.metaType;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(metaType).hashCode();
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "MetaTypeInfo(%d) {preload=%d, nextMetaTypes=%s, repeatInPriority=%b, adList.size()=%d}", metaType, preloadCount, Arrays.toString(nextMetaTypes), repeatInPriority, adList.size());
    }

    /**
     * Ad list with a cycling cursor, a repeat-in-priority flag and a preload limit. The cursor may
     * run past size and is reduced modulo the cycle length only when read.
     */
    public static class AdList2 extends ArrayList<Ad> {
        public boolean repeatInPriority  = false;
        public int     cursor            = 0;
        /**
         * -1 stands for the whole list. The no-argument constructor sets 0, which counts nothing.
         */
        public int     limit;

        public AdList2() {
            this(0);
        }

        public static int availableCountOf(AdList2 list) {
            return list.countAvailable();
        }

        public final int countAvailable () {
            int total = 0;
            try {
                if (isEmpty()) {
                    return 0;
                }

                // Other limits count that many slots from the cursor, wrapping with modulo, so a
                // limit above size visits some ads twice. Example: size 3, cursor 2, limit 2
                // checks indexes 2 and 0. A negative limit other than -1 checks nothing.
                int ls = limit == -1? this.size() : limit;
                for (int i = 0; i < ls; ++i) {
                    Ad ad = this.get((cursor + i) % this.size());
                    // An ad counts only when downloadImage returns a positive value. An exception
                    // ends the loop and keeps the count so far.
                    if (AdManager.getInstance().downloadImage(ad) > 0) {
                        ++total;
                    }
                }
            } catch (Exception e) {
                Logger2.d(logTag, "error=%s", e.getMessage());
            }
            return total;
        }

        public AdList2(int limit) {
            this.limit = limit;
        }

        public final int countLeadingSameType() {
            int total = 0;
            try {
                if (!this.isEmpty()) {
                    // Counts the run from index 0 whose priority equals the first ad's, stopping
                    // at the first difference even if later ads match. Example: priorities 5, 5,
                    // 3, 5 give 2.
                    int ptype = this.get(0).getPriority();
                    for (int i = 0; (i < this.size()) && this.get(i).getPriority() == ptype; ++i) {
                        ++total;
                    }
                }
            } catch (Exception e) {
                Logger2.d(logTag, "error=%s", e.getMessage());
            }
            return total;
        }

        public Ad nextAd() {
            Ad ad = null;
            try {
                // With repeat on, the cycle covers only that leading run. Example: run length 2
                // and cursor 5 give cursor 1, which returns the second ad. The reduced cursor is
                // written back.
                final int dsize = repeatInPriority ? countLeadingSameType() : size();
                if (0 < dsize) {
                    cursor = cursor % dsize;
                    ad = this.get(cursor);
                }
            } catch (Exception e) {
                Logger2.d(logTag, "error=%s", e.getMessage());
            }
            return ad;
        }

        public void advance() {
            ++cursor;
        }

        public int removeByType(int adId) {
            int total = 0;
            for (int i = 0; i < this.size(); ++i) {
                Ad ad = this.get(i);
                if (ad.getAdId() == adId) {
                    this.remove(ad);
                    // Stepping i back keeps the loop on the index the next element has shifted
                    // into.
                    --i;
                    ++total;
                }
            }

            // The cursor moves back by the total removed, wherever the removed ads sat, and is
            // clamped at 0. Example: cursor 4 with two removals becomes 2.
            cursor -= total;
            if (cursor < 0) {
                cursor = 0;
            }
            return total;
        }

        public int removeById(int adCampaignId) {
            int total = 0;
            for (int i = 0; i < this.size(); ++i) {
                Ad ad = this.get(i);
                if (ad.getAdCampaignId() == adCampaignId) {
                    this.remove(ad);
                    --i;
                    ++total;
                }
            }

            // Same pullback and clamping as removeByType.
            cursor -= total;
            if (cursor < 0) {
                cursor = 0;
            }
            return total;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setCursor(int index) {
            // Wraps the index into range. With size 5, index -1 gives 4 and index 7 gives 2. An
            // empty list sets 0.
            this.cursor = size() > 0 ? (size() + index) % size() : 0;
        }

        public void setRepeatInPriority(boolean repeatInPriority) {
            this.repeatInPriority = repeatInPriority;
        }
    }
}
