/*
 * Keeps one shared tracker that sorts ad ids into per-category sets and links each category to an
 * AdManager list whose size and cursor stand for its count. addAd decides a category from the ad's
 * type flags, and the sets are created on first use. The reset and clear methods pass straight
 * through to AdManager's filter-clearing calls.
 */
package unnamed;

import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.MetaTypeInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 타입별 광고 노출/클릭 정보관리.
 *
 */
public class AdExposureTracker {
    public enum CacheType {
        CONTENTS,

        EXPOSURES_ALL,

        EXPOSURES_HGH_PRIO,

        LOWER_EXPOSURES,

        CONTENT_VIDEO;
    }

    public static final String TAG = LogUtils.makeTag(AdExposureTracker.class);

    /**
     * Set once by getInstance and reused by every caller after that.
     */
    public static AdExposureTracker instance = null;

    /**
     * Stays null until the first getIds call, which builds the map and then adds one set per
     * category as it is asked for.
     */
    public HashMap<CacheType, HashSet<Integer>> idSets = null;

    public static AdExposureTracker getInstance() {
        // Double checked locking
        if (instance == null) {
            synchronized (AdExposureTracker.class) {
                if (instance == null) {
                    instance = new AdExposureTracker();
                }
            }
        }
        return instance;
    }

    /**
     * The checks run in a fixed order: content wins over video, and only ads that are neither
     * reach the exposure sets. A direct, high-priority ad goes into both EXPOSURES_HGH_PRIO and
     * EXPOSURES_ALL, so the high-priority set is always a subset of EXPOSURES_ALL.
     */
    public void addAd(Ad ad) {
        if (isContent(ad)) {
            getIds(CacheType.CONTENTS).add(ad.getAdId());
        } else if (isVideo(ad)) {
            getIds(CacheType.CONTENT_VIDEO).add(ad.getAdId());
        } else {
            if (isHighPriority(ad)) {
                getIds(CacheType.EXPOSURES_HGH_PRIO).add(ad.getAdId());
            }
            getIds(CacheType.EXPOSURES_ALL).add(ad.getAdId());
        }
    }

    /**
     * LOWER_EXPOSURES is not cleared here, and neither is any AdManager state.
     */
    public void clearAll() {
        clearIds(CacheType.CONTENTS);
        clearIds(CacheType.CONTENT_VIDEO);
        clearIds(CacheType.EXPOSURES_ALL);
        clearIds(CacheType.EXPOSURES_HGH_PRIO);
    }

    /**
     * Each category reads its own AdManager list, and the tracker keeps no copy of it.
     */
    public MetaTypeInfo.AdList2 getMetaInfo(CacheType type) {
        final AdManager am = AdManager.getInstance();
        switch (type) {
            case CONTENTS:
                return am.getMetaType3();
            case EXPOSURES_ALL:
                return am.getMetaType0();
            case EXPOSURES_HGH_PRIO:
                return am.getMetaType5();
            case LOWER_EXPOSURES:
                return am.getMetaType7();
            case CONTENT_VIDEO:
                return am.getMetaType9();
            default:
                return null;
        }
    }

    public int getCount(CacheType type) {
        final MetaTypeInfo.AdList2 metaInfo = getMetaInfo(type);
        // A category with no list counts as 0.
        return metaInfo == null? 0 : metaInfo.size();
    }

    /**
     * Never returns null: a missing set is created and stored, so callers may add to it directly.
     */
    public HashSet<Integer> getIds(AdExposureTracker.CacheType cacheType) {
        if (idSets == null) {
            idSets = new HashMap<>();
        }
        if (!idSets.containsKey(cacheType)) {
            idSets.put(cacheType, new HashSet<Integer>());
        }
        return idSets.get(cacheType);
    }

    public boolean isHighPriority(Ad ad) {
        // Both flags must hold, so a high-priority ad that is not direct does not count.
        return ad.isDirectType() && ad.isHighPriority();
    }

    public boolean isVideo(Ad ad) {
        return ad.isAdType27();
    }

    public boolean isContent(Ad ad) {
        return ad.isAdTypeGroupB();
    }

    public boolean isEverySixth(int page, int row) {
        // True on pages 0, 6, 12 and so on, and only on row 0. For example, page 12 row 0 gives
        // true, page 12 row 1 gives false, and page 7 row 0 gives false.
        return (page % 6 == 0) && (row == 0);
    }

    /**
     * exposurePage가 4 미만이면 매 페이지, 그 외에는 2페이지마다 첫 행(row == 0)일 때 true.
     */
    public boolean shouldShowAtLevel(int page, int row, int exposurePage) {
        // For example, with exposurePage 5 and page 3, 3 % 2 = 1, so the result is false. With
        // exposurePage 3 the divisor is 1, so only the row decides.
        return (page % (exposurePage < 4? 1 : 2) == 0) && (row == 0);
    }

    /**
     * exposurePage가 4 미만이면 매 페이지, 그 외에는 2페이지마다 첫 행(row == 0)일 때 true.
     */
    public boolean shouldShowAtLevelAlt(int page, int row, int exposurePage) {
        // The same formula as shouldShowAtLevel, so the two always agree.
        return (page % (exposurePage < 4? 1 : 2) == 0) && (row == 0);
    }

    public void setCount(CacheType type, int count) {
        final MetaTypeInfo.AdList2 metaInfo = getMetaInfo(type);
        // A category without a list makes this a silent no-op.
        if (metaInfo != null) {
            metaInfo.setCursor(count);
        }
    }

    public void clearIds(CacheType type) {
        getIds(type).clear();
    }

    public void resetMetaInfo() {
        final AdManager am = AdManager.getInstance();
        am.clearExposureFilters();
    }

    public void clearMetaInfo() {
        final AdManager am = AdManager.getInstance();

        am.clearClickFilters();
    }
}
