// Stand-in for TNK Factory's ad SDK com.tnkfactory.ad.TnkStyle (not served by any registry): style
// settings of its interstitial.
package com.tnkfactory.ad;

public final class TnkStyle {
    private TnkStyle() {
    }

    public static final class AdInterstitial {
        public static boolean closeButtonAlignRight = true;
        public static String leftButtonLabel;
        public static String rightButtonLabel;

        private AdInterstitial() {
        }
    }
}
