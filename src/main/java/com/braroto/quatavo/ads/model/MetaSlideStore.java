/*
 * Keeps a Gson-parsed slot plan together with the current ads, and serves ads slot by slot.
 * rebuildIndex sorts each valid ad into the MetaTypeInfo of every meta type that ad lists. findAd
 * takes ads from those per-type lists and falls back through nextMetaTypes. A slot cursor kept in
 * AdIdPrefs walks the first SlotMatrix and wraps from toSlotIndex back to fromSlotIndex.
 * currentMetaSlot reads and advances that cursor under lock, and first calls refresh when
 * AdIdPrefs reports the metadata as expired.
 */
package com.braroto.quatavo.ads.model;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.quatavo.util.SparseArrayUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AdManager;
import unnamed.AssetReader;
import unnamed.Logger2;
import unnamed.SlideList;
import unnamed.SlotMatrix;

public class MetaSlideStore {
    public static final String TAG = Logger2.makeTag(MetaSlideStore.class);
    /**
     * The registered adapter is what lets Gson fill the meta_type_infos SparseArray; it is created
     * with the key name metaType.
     */
    public static Gson gson = GsonUtils.newGsonBuilder().registerTypeAdapter(SparseArrayUtils.getSparseArrayType(MetaTypeInfo.class), SparseArrayUtils.createAdapter(MetaTypeInfo.class, "metaType")).create();

    /**
     * Master ad list; removeAd and removeAdsBySlot edit it while holding its monitor, and setAds
     * replaces it with the given list.
     */
    public List<Ad> ads = new ArrayList<>();
    /**
     * Ad types of the valid ads found by the last rebuildIndex.
     */
    public SparseBooleanArray adIds = new SparseBooleanArray();
    /**
     * Slot index last read by currentMetaSlot, -1 before the first read.
     */
    public int cursor = -1;
    /**
     * Guards the slot cursor in AdIdPrefs; the monitor is reentrant, so currentMetaSlot can call
     * currentCursor and advanceCursor while holding it.
     */
    public final Object lock = new Object();
    /**
     * After applyFirstTypeAds, meta types 4, 5 and 6 hold this same object, so clearing or filling
     * it here changes their lists too.
     */
    public MetaTypeInfo.AdList2 firstTypeAds = new MetaTypeInfo.AdList2();
    public Context context;

    /**
     * Only the upper bound of the cycle is checked, so a start below fromSlotIndex is served once:
     * with start 0, from 1 and to 3, the cursor runs 0, 1, 2, 3, 1, 2, 3.
     */
    @SerializedName("start_slot_index")
    private final int startSlotIndex;

    @SerializedName("from_slot_index")
    private final int fromSlotIndex;

    @SerializedName("to_slot_index")
    private final int toSlotIndex;

    @SerializedName("meta_matrix")
    private final SlotMatrix[] metaMatrix;

    @SerializedName("meta_type_infos")
    private final SparseArray<MetaTypeInfo> metaTypeInfos;

    public MetaSlideStore(int startSlotIndex, int fromSlotIndex, int toSlotIndex, SlotMatrix[] metaMatrix, SparseArray<MetaTypeInfo> metaTypeInfos) {
        this.startSlotIndex = startSlotIndex;
        this.fromSlotIndex = fromSlotIndex;
        this.toSlotIndex = toSlotIndex;
        this.metaMatrix = metaMatrix;
        this.metaTypeInfos = metaTypeInfos;
        this.context = AdIdManager.getContext();
    }

    /**
     * Gson calls this no-argument constructor, so the unserialized fields and context are set
     * before the JSON fields are filled in.
     */
    public MetaSlideStore() {
        this(0, 0, 0, new SlotMatrix[0], new SparseArray<MetaTypeInfo>());
    }

    /**
     * Meta types 4, 5 and 6 are handed the same firstTypeAds object, which rebuildIndex fills with
     * high-priority type 0 ads. Every other type's own list gets its parsed repeat flag.
     */
    public static void applyFirstTypeAds(MetaSlideStore metaSlideStore) {
        for (MetaTypeInfo metaTypeInfo : SparseArrayUtils.values(metaSlideStore.metaTypeInfos)) {
            if (metaTypeInfo.metaType == 6 || metaTypeInfo.metaType == 5 || metaTypeInfo.metaType == 4) {
                metaTypeInfo.setAdList(metaSlideStore.firstTypeAds);
            } else {
                metaTypeInfo.getAdList().setRepeatInPriority(metaTypeInfo.repeatInPriority);
            }
        }
    }

    public static MetaSlideStore loadDefault(Context context) {
        MetaSlideStore store = null;

        try {
            // Returns null when the asset cannot be read or its JSON does not parse.
            store = parse(AssetReader.readString(context, "default_meta.json"));
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
        }

        return store;
    }

    public static MetaSlideStore parse(String json) {
        MetaSlideStore metaSlideStore = null;

        try {
            // Empty JSON makes fromJson return null; the next call then throws, and null is
            // returned.
            metaSlideStore = gson.fromJson(json, MetaSlideStore.class);
            // Runs right after parsing, so types 4, 5 and 6 share firstTypeAds before rebuildIndex
            // fills it.
            MetaSlideStore.applyFirstTypeAds(metaSlideStore);
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
        }

        return metaSlideStore;
    }

    // Falls back to the listed alternative meta types when the requested type has no ad.
    public Ad findAd(int type, boolean isPrimaryOrSecondary) {
        Ad ad = null;

        try {
            // An unknown type gives null here; the next call throws, and findAd returns null.
            MetaTypeInfo metaTypeInfo = this.metaTypeInfos.get(type);
            ad = isPrimaryOrSecondary ? metaTypeInfo.pollAd() : metaTypeInfo.peekAd();

            if (ad == null) {
                // Fallback types are tried in their listed order and the first one with an ad
                // wins; a fallback missing from the map ends the search with null.
                for (int i : metaTypeInfo.nextMetaTypes) {
                    MetaTypeInfo nextMetaTypeInfo = this.metaTypeInfos.get(i);
                    ad = isPrimaryOrSecondary ? nextMetaTypeInfo.pollAd() : nextMetaTypeInfo.peekAd();
                    if (ad != null) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
        }

        return ad;
    }

    public MetaTypeInfo.AdList2 getCounter(int metaType) {
        MetaTypeInfo.AdList2 counter = null;
        try {
            // Stays null when metaType has no entry.
            counter = metaTypeInfos.get(metaType).getAdList();
            return counter;
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            return counter;
        }
    }

    public int countAds(MetaSlide metaSlide) {
        // Uses the slide's type after its filters, so the count can change with the time of day;
        // unknown types count as 0.
        MetaTypeInfo metaTypeInfo = metaTypeInfos.get(metaSlide.resolveType());
        return metaTypeInfo == null ? 0 : metaTypeInfo.getAdList().size();
    }

    public final int currentCursor() {
        int x;
        synchronized (lock) {
            x = AdIdPrefs.getSlotCursor();
            // The wrapped value is returned but not written back; with from 1 and to 3, a stored 5
            // reads as 1.
            if (x > toSlotIndex) x = fromSlotIndex;
        }
        return x;
    }

    public SlideList currentMetaSlot() {
        if (AdIdPrefs.isMetaExpired()) {
            Logger2.info(TAG, "## Metadata >> is expired, must be reset");
            // Resets the cursor to startSlotIndex and refills the per-type lists before the slot
            // is read.
            refresh();
        }

        SlideList metaSlot = null;
        synchronized (lock) {
            try {
                cursor = currentCursor();
                metaSlot = getFirstMatrix().getSlot(cursor);
                Logger2.info(TAG, "## Metadata >> cursor=%d, metaSlot=%s", cursor, metaSlot);
            } catch (Exception e) {
                Logger2.debug(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                // Runs even when getSlot throws, so a slot that fails is passed over on the next
                // call rather than read again.
                advanceCursor();
            }
        }

        // Null when the slot lookup failed.
        return metaSlot;
    }

    public MetaSlide[] getMetaList() {
        try {
            // A null slot makes this throw and yields an empty array; each call moves the cursor
            // on by one.
            return currentMetaSlot().getSlides();
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return new MetaSlide[0];
        }
    }

    public List<Integer> getMetaTypes() {
        List<Integer> metaTypes = new ArrayList<>();
        for (MetaTypeInfo metaTypeInfo : SparseArrayUtils.values(metaTypeInfos)) {
            metaTypes.add(metaTypeInfo.metaType);
        }

        return metaTypes;
    }

    public final void advanceCursor() {
        synchronized (lock) {
            // Builds on the wrapped value from currentCursor: with from 1 and to 3, a stored 3
            // becomes 1 and a stored 5 becomes 2.
            int cursor = currentCursor() + 1;
            AdIdPrefs.setSlotCursor(cursor > toSlotIndex ? fromSlotIndex : cursor);
        }
    }

    public void clearCounters() {
        for (MetaTypeInfo metaTypeInfo : SparseArrayUtils.values(metaTypeInfos)) {
            metaTypeInfo.rewind();
        }
    }

    public int getTypeCount(int type) {
        MetaTypeInfo metaTypeInfo = metaTypeInfos.get(type);
        return metaTypeInfo != null ? metaTypeInfo.preloadCount : 0;
    }

    public Ad getPrimaryAd(MetaSlide metaSlide) {
        return findAd(metaSlide.resolveType(), true);
    }

    public final SlotMatrix getFirstMatrix() {
        // Throws when the matrix is empty or null; hasMatrix checks for that first.
        return metaMatrix[0];
    }

    /** How many ads the store holds. */
    public int getTotal() {
        return ads.size();
    }

    public int getCursor() {
        return cursor;
    }

    public boolean hasMatrix() {
        return metaMatrix != null && metaMatrix.length > 0;
    }

    public Ad getSecondaryAd(MetaSlide metaSlide) {
        return findAd(metaSlide.resolveType(), false);
    }

    public void refresh() {
        // Order matters: resetSlots empties the per-type lists and rebuildIndex refills them from
        // ads.
        resetSlots();
        rebuildIndex();
    }

    public synchronized void removeAd(Ad ad) {
        for (MetaTypeInfo inMetaTypeInfo : SparseArrayUtils.values(metaTypeInfos)) {
            inMetaTypeInfo.removeSameTypeAds(ad);
        }

        synchronized (ads) {
            ads.remove(ad);
        }
    }

    public synchronized void removeAdsBySlot(int slotIndex) {
        for (MetaTypeInfo metaTypeInfo : SparseArrayUtils.values(metaTypeInfos)) {
            metaTypeInfo.removeAdsByType(slotIndex);
        }

        synchronized (ads) {
            // Walks backwards so that removing an entry does not shift the ones still to be
            // visited.
            for (int i = ads.size() - 1; i >= 0; i--) {
                Ad ad = ads.get(i);
                // Ads are matched by comparing their campaign id with slotIndex.
                if (ad.getAdCampaignId() == slotIndex) {
                    ads.remove(ad);
                }
            }
        }
    }

    public synchronized void setAds(List<Ad> ads) {
        // The given list is kept as the master list, and the index is rebuilt from it at once.
        this.ads = ads;
        rebuildIndex();
    }

    public final synchronized void rebuildIndex() {
        try {
            for (MetaTypeInfo metaTypeInfo : SparseArrayUtils.values(metaTypeInfos)) {
                metaTypeInfo.clearAds();
            }

            // Everything derived from ads is cleared first, so ads removed since the last rebuild
            // drop out.
            this.adIds.clear();
            this.firstTypeAds.clear();

            AdManager adManager = AdManager.getInstance();
            synchronized (ads) {
                for (Ad ad : ads) {
                    // Invalid ads get no entry in adIds or in any list.
                    if (adManager.isValid(ad)) {
                        this.adIds.put(ad.getAdType(), true);

                        for (int metaType : ad.getMetaTypes()) {
                            MetaTypeInfo metaTypeInfo = metaTypeInfos.get(metaType);
                            if (metaTypeInfo == null) {
                                Logger2.warn(TAG, "Warnning new meta created [%d]", metaType);
                                // A meta type missing from the parsed JSON gets a new entry, so
                                // the ad is still indexed.
                                metaTypeInfo = MetaTypeInfo.create(metaType);
                                metaTypeInfos.put(metaType, metaTypeInfo);
                            }

                            metaTypeInfo.addAd(ad);

                            // High-priority type 0 ads also go into the list that types 4, 5 and 6
                            // share.
                            if (metaType == 0 && ad.isHighPriority()) {
                                this.firstTypeAds.add(ad);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure leaves the index partly rebuilt; it is logged and sent to Crashlytics.
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void resetSlots() {
        AdIdPrefs.setSlotCursor(startSlotIndex);
        AdIdPrefs.setMetaCounter(0);
        // The per-type lists stay empty until rebuildIndex runs, which refresh does next.
        for (MetaTypeInfo metaTypeInfo : SparseArrayUtils.values(metaTypeInfos)) {
            metaTypeInfo.clearAds();
        }
    }
}
