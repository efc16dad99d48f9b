/*
 * Fills an activity's ad holder view with a banner from one of several ad networks, tried in the
 * order AdHelper reports. init finds the container and fetches that order, and load starts at
 * index 0. Each network's ad object is built with this controller as its callback, which gives it
 * addAdView, removeAdViews and retry. Once destroy sets the destroyed flag, every later load,
 * callback, pause and resume does nothing.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AdSlotController implements AdCallback {
    private Activity activity;
    private View adView;

    private AdfitBannerAd adfitView;
    private CaulyBannerAd caulyView;
    private MaxBannerAd defaultAd;

    private ViewGroup adContainer;

    private boolean destroyed;

    private List<String> adNetworks = new ArrayList<>();

    public AdSlotController(Activity activity, View adView, int depth) {
        init(activity, adView, depth);
    }

    private void loadAd(int depth) {
        // Returns early so that no ad object is created after teardown, for a finishing or
        // destroyed activity, or when there is no container to show it in.
        if (destroyed || activity == null || activity.isFinishing() || activity.isDestroyed() || adContainer == null) {
            return;
        }

        try {
            // Clears views from an earlier attempt so they do not stay next to the new banner.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getNetworkName returns "" past the end of the order list, and "" reaches the default
        // branch below. Example with order [cauly, adfit]: depth 0 loads CaulyBannerAd with depth
        // 1, retry(1) loads AdfitBannerAd with depth 2, and retry(2) finds no entry and loads the
        // default MaxBannerAd with depth 0.
        String firstNetwork = getNetworkName(depth);
        DebugLog.e(":::firstAd try load ad : ["+firstNetwork+"]" + depth);

        // Each network ad gets the index of the entry after the one being loaded.
        int newDepth = depth + 1;

        if (MemoWidgetPrefs.AppPreferencesHolder.isTestMode(Objects.requireNonNull(activity))) {
            // 테스트 모드에서는 기본 광고만 사용
            loadDefaultAd();
        } else if (!LocaleUtils.isKoreanLocale()) {
            // 한국어가 아닌 경우 기본 광고만 사용
            loadDefaultAd();
        } else {
            // 한국어인 경우 선택된 네트워크로 로드
            switch (firstNetwork == null ? "" : firstNetwork) {
                case "adfit":
                    loadAdfit(newDepth);
                    break;
                case "cauly":
                    loadCauly(newDepth);
                    break;
                case "applovin":
                    loadApplovin(newDepth);
                    break;
                default:
                    loadDefaultAd();
                    break;
            }
        }
    }

    private void destroyAds() {
        // Each ad is destroyed in its own try block and its field is cleared in finally, so a
        // throwing destroy neither skips the other ads nor leaves a stale reference.
        try {
            if (adfitView != null) {
                adfitView.destroy();
            }
        } catch (Exception e) {
            logError(e);
        } finally {
            adfitView = null;
        }

        try {
            if (caulyView != null) {
                caulyView.destroy();
            }
        } catch (Exception e) {
            logError(e);
        } finally {
            caulyView = null;
        }

        try {
            if (defaultAd != null) {
                defaultAd.destroy();
            }
        } catch (Exception e) {
            logError(e);
        } finally {
            defaultAd = null;
        }
    }

    private View findAdContainer(View view) {
        try {
            // Any exception here, including one from a null view, yields null instead of
            // propagating.
            int resourceId = ResourceIds.getIdentifier(view.getContext(), "adHolder");
            return view.findViewById(resourceId);
        } catch (Exception e) {
            // no container available
        }

        return null;
    }

    private void init(Activity activity, View adView, int networkDepth) {
        this.activity = activity;
        this.adView = adView;

        if (activity != null && adView != null) {
            View container = findAdContainer(adView);
            // Only a ViewGroup can host ad views; any other view leaves adContainer null, and then
            // loads and view callbacks all return early.
            this.adContainer = (container instanceof ViewGroup) ? (ViewGroup) container : null;

            if (adContainer != null) {
                try {
                    // If either call throws, or the order comes back null, getNetworkName yields
                    // "" and the default banner is used.
                    AdHelper.requestAdMediation(activity);
                    adNetworks = AdHelper.getFirstScreenOrder(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void logError(Exception e) {
        String message = e.getMessage();
        Log.e("AdTag", message != null ? message : "");
        e.printStackTrace();
    }

    private void loadDefaultAd() {
        // Unlike loadApplovin, this always sets depth 0, the start of the order list, whatever
        // depth led here.
        defaultAd = new MaxBannerAd(activity, "YOUR_APPLOVIN_AD_UNIT_ID", this, true);
        defaultAd.setDepth(0);
        defaultAd.load();
    }

    private void loadAdfit(int depth) {
        adfitView = new AdfitBannerAd(activity, "YOUR_ADFIT_AD_UNIT_ID", this);
        adfitView.setDepth(depth);
        adfitView.load();
    }

    private void loadCauly(int depth) {
        caulyView = new CaulyBannerAd(Objects.requireNonNull(activity), "YOUR_CAULY_APP_CODE", this, true);
        caulyView.setDepth(depth);
        caulyView.load();
    }

    private void loadApplovin(int depth) {
        defaultAd = new MaxBannerAd(activity, "YOUR_APPLOVIN_AD_UNIT_ID", this, true);
        defaultAd.setDepth(depth);
        defaultAd.load();
    }

    @Override
    public void addAdView(View adView, ViewGroup.LayoutParams params) {
        // With no container there is nowhere to attach the view, so the call is ignored.
        if (destroyed || this.adContainer == null) {
            return;
        }

        final int count = this.adContainer.getChildCount();

        ViewGroup container = this.adContainer;

        // Skips a view that is already a child, because adding a view that already has a parent
        // throws IllegalStateException.
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if (Intrinsics.areEqual(child, adView)) {
                return;
            }
        }

        if (params != null) {
            this.adContainer.addView(adView, params);
        } else {
            this.adContainer.addView(adView);
        }
    }

    @Override
    public void removeAdViews() {
        if (destroyed || adContainer == null) {
            return;
        }

        adContainer.removeAllViews();
    }

    public void load() {
        loadAd(0);
    }

    @Override
    public void retry(int depth) {
        if (destroyed) {
            return;
        }

        // Releases the current ad objects first, so only the newly loaded network's object
        // remains.
        destroyAds();
        loadAd(depth);
    }

    public void destroy() {
        if (destroyed) {
            return;
        }

        // Set before teardown so that callbacks fired while the ads are destroyed return early,
        // and so that a second destroy call does nothing.
        destroyed = true;

        destroyAds();
        try {
            ViewGroup container = adContainer;

            // Looks the holder up again when init found none; findAdContainer absorbs a null
            // adView.
            if (container == null) {
                View v = findAdContainer(adView);
                container = (v instanceof ViewGroup) ? (ViewGroup) v : null;
            }

            if (container != null) {
                container.removeAllViews();
            }
        } catch (Exception e) {
            logError(e);
        } finally {
            // The references, including the activity, are dropped even if view removal fails. A
            // null adNetworks makes later getNetworkName calls return "".
            adContainer = null;
            adView = null;
            activity = null;
            adNetworks = null;
        }
    }

    public String getNetworkName(int depth) {
        try {
            // A negative depth, a depth past the end and a null list all end in the size test or
            // the catch and give "".
            if (Objects.requireNonNull(this.adNetworks).size() > depth) {
                List<String> networks = this.adNetworks;
                return networks.get(depth);
            }
        } catch (Exception e) {
            // fall back to an empty network name
        }

        return "";
    }

    public void pause() {
        if (destroyed) {
            return;
        }

        if (adfitView != null) {
            // AdfitBannerAd and CaulyBannerAd are paused, while the MaxBannerAd is only hidden.
            Objects.requireNonNull(adfitView).pause();
        }

        if (caulyView != null) {
            Objects.requireNonNull(caulyView).pause();
        }

        if (defaultAd != null) {
            Objects.requireNonNull(defaultAd).hide();
        }
    }

    public void resume() {
        if (destroyed) {
            return;
        }

        if (adfitView != null) {
            adfitView.resume();
        }

        if (caulyView != null) {
            caulyView.resume();
        }

        if (defaultAd != null) {
            // Restarts the auto refresh that pause() stopped.
            defaultAd.show();
        }
    }
}
