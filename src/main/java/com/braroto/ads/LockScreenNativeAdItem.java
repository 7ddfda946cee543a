package com.braroto.ads;

import com.braroto.quatavo.ads.model.Ad;
import com.onnuridmc.exelbid.ExelBidNative;
import com.taboola.android.tblnative.TBLNativeUnit;
import com.tnkfactory.ad.NativeAdItem;

import unnamed.AdPieManager;
import unnamed.AdVastHelper;

/**
 * A lock screen slot filled by an ad network: the slot's own ad settings (copied from the app's ad by
 * AdManager.toLockScreenItem) and the network's native ad once one has loaded.
 */
public class LockScreenNativeAdItem extends Ad {

    /** The network a slot asks for; the server sends its ordinal as ad_network_type. */
    public enum NetworkType {
        ALL,
        EXEL_BID,
        TNK,
        TNK_VERTICAL,
        TABOOLA,
        COVI,
        ADPIE
    }

    /** The kind of native ad loaded. */
    public enum NativeAdType {
        EXEL_BID,
        TNK,
        TNK_VERTICAL,
        TABOOLA,
        COVI,
        ADPIE
    }

    /** One loaded native ad of one network. */
    public static class NativeAd {
        private final NativeAdType type;
        private final Object source;

        public NativeAd(NativeAdType type, Object source) {
            this.type = type;
            this.source = source;
        }

        public NativeAdType getType() {
            return type;
        }

        public ExelBidNative getExelBidNative() {
            return (ExelBidNative) source;
        }

        public NativeAdItem getTnkAdItem() {
            return (NativeAdItem) source;
        }

        public TBLNativeUnit getTaboolaUnit() {
            return (TBLNativeUnit) source;
        }

        public AdVastHelper.VastAdLoader getCoviAd() {
            return (AdVastHelper.VastAdLoader) source;
        }

        public AdPieManager.NativeAdHolder getAdPieAd() {
            return (AdPieManager.NativeAdHolder) source;
        }
    }

    private transient NativeAd nativeAd;
    private transient boolean impressionLogged;

    public LockScreenNativeAdItem() {
        super();
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /** A native ad has loaded and can be shown. */
    public boolean isNativeReady() {
        return nativeAd != null;
    }

    public boolean isImpressionLogged() {
        return impressionLogged;
    }

    public void setImpressionLogged(boolean logged) {
        impressionLogged = logged;
    }
}
