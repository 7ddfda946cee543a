// Stand-in for the AdPie SDK (com.gomfactory.adpie), which no registry serves.
package com.gomfactory.adpie.sdk.nativeads;

/** Which views of the ad layout show which part of a native ad. */
public class NativeAdViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int mainId;
    public final int iconImageId;
    public final int callToActionId;
    public final int optOutId;

    private NativeAdViewBinder(Builder b) {
        layoutId = b.layoutId;
        titleId = b.titleId;
        mainId = b.mainId;
        iconImageId = b.iconImageId;
        callToActionId = b.callToActionId;
        optOutId = b.optOutId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int mainId;
        private int iconImageId;
        private int callToActionId;
        private int optOutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleId(int id) {
            titleId = id;
            return this;
        }

        public Builder setMainId(int id) {
            mainId = id;
            return this;
        }

        public Builder setIconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder setCallToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder setOptOutId(int id) {
            optOutId = id;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
