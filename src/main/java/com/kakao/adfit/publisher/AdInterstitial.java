/*
 * Loads a full-screen ad on a background thread and, as soon as content arrives, launches
 * InterstitialActivity to show it. loadAd admits a request only when a fetch timestamp shared by
 * all instances is at least 300 seconds old (unless test mode), when the state is not LOADING or
 * ACTIVE, and when the atomic loading flag can be claimed. The loader thread fetches the ad, marks
 * it READY, then registers a broadcast receiver before starting the activity; show and dismiss
 * broadcasts move the state to ACTIVE and back to INIT. Failures go through postError, which
 * resets state and flag on the main thread and unregisters the receiver, while rejections only
 * report to the failed listener.
 */
package com.kakao.adfit.publisher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.kakao.adfit.common.BroadcastRegistrar;
import com.kakao.adfit.common.reporting.ErrorReporter;
import com.kakao.adfit.publisher.internal.AdErrorCode;
import com.kakao.adfit.publisher.internal.AdFetcher;
import com.kakao.adfit.publisher.internal.AdLoadException;
import com.kakao.adfit.publisher.internal.AdLogger;
import com.kakao.adfit.publisher.internal.AdParamsFactory;
import com.kakao.adfit.publisher.internal.AdResponse;
import com.kakao.adfit.publisher.internal.InterstitialActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdInterstitial {

    /**
     * 이전 광고를 요청한 시간
     */
    private static long prevAdFetchTimestamp = 0;
    /**
     * 전면광고 호출 데이터
     */
    private String clientId;
    /**
     * 전면광고가 성공적으로 로드가 되었을때 불려지는 리스너
     */
    private AdView.OnAdLoadedListener loadedListener;
    /**
     * 전면광고가 엑티비티를 닫았을때 불려지는 리스너
     */
    private AdView.OnAdClosedListener closedListener;
    /**
     * 전면광고가 실패 했을때 불려지는 리스너
     */
    private AdView.OnAdFailedListener failedListener;
    /**
     * 전면광고의 상태
     */
    private InterstitialState state;
    /**
     * 해당 전면광고 인스턴스를 호출한 액티비티
     */
    private final Activity activity;
    /**
     * Claimed by compareAndSet in loadAd so only one loader thread runs; cleared only in
     * notifyAdFailed and notifyAdClosed, so it stays set from a successful load until dismissal,
     * and while set loadAd returns with no callback at all.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Built once from the activity; the loader thread asks it for fresh request params on each
     * load.
     */
    private final AdParamsFactory paramsFactory;

    /**
     * AdInterstitial 생성자
     *
     * @param activity 해당 전면광고 인스턴스를 사용하는 액티비티
     */
    public AdInterstitial(Activity activity) {
        this(activity, null);
    }

    /**
     * @param activity 전면광고를 사용하는 액티비티
     * @param clientId 전면광고 호출 데이터
     */
    public AdInterstitial(Activity activity, String clientId) {
        this.activity = activity;
        // A null clientId leaves the field null, and that null is passed to createParams as is.
        if (clientId != null)
            setClientId(clientId);

        paramsFactory = AdParamsFactory.create(this.activity);
        state = InterstitialState.INIT;
    }

    /**
     * 전면광고가 화면에 표시되었을 때 상태를 ACTIVE로 바꾼다.
     */
    private void markActive() {
        state = InterstitialState.ACTIVE;
    }

    /**
     * Registered only in showInterstitial and unregistered on dismiss or in postError, so it
     * listens only while an ad is being shown; unknown or null actions are ignored.
     */
    private final BroadcastReceiver interstitialReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.kakao.adfit.publisher.action.interstitial.show")) {
                    markActive();
                } else if (action.equals("com.kakao.adfit.publisher.action.interstitial.dismiss")) {
                    onDismissed();
                }
            }
        }
    };

    /**
     * Resetting to INIT and clearing loading lets a later loadAd pass the state and flag checks,
     * though the 300-second gate still applies.
     */
    private void notifyAdFailed(AdErrorCode errorCode, String errorMessage) {
        AdLogger.log("AdInterstitial", "adFailed : " + errorMessage);
        state = InterstitialState.INIT;
        loading.set(false);
        if (failedListener != null) {
            failedListener.OnAdFailed(errorCode, errorMessage);
        }
    }

    /**
     * An AdErrorCode uses its own toString as the message; a String becomes FAILTODRAW with that
     * text; any other type posts a runnable that does nothing. The receiver is unregistered at
     * once on the calling thread, before the posted callback runs.
     */
    private void postError(final Object error) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error instanceof AdErrorCode) {
                    AdErrorCode adErrorCode = (AdErrorCode) error;
                    notifyAdFailed(adErrorCode, adErrorCode.toString());
                } else if (error instanceof String) {
                    String msg = (String) error;
                    notifyAdFailed(AdErrorCode.AD_DOWNLOAD_ERROR_FAILTODRAW, msg);
                }
            }
        });
        if (getActivity() != null && interstitialReceiver != null) {
            BroadcastRegistrar.get(getActivity()).unregister(interstitialReceiver);
        }
    }

    /**
     * Reports without touching state or loading, so an ad already loading or showing carries on
     * unaffected.
     */
    private void postRejected(final String msg) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdLogger.log("AdInterstitial", "adFailed : " + msg);
                if (failedListener != null) {
                    failedListener.OnAdFailed(AdErrorCode.AD_DOWNLOAD_ERROR_FAILTODRAW, msg);
                }
            }
        });
    }

    private void showInterstitial(String content, String contentTraceUrl) {
        // loadAd calls notifyAdLoaded just before this, so state is READY on the normal path.
        if (!isReady()) {
            postError(AdErrorCode.AD_DOWNLOAD_ERROR_FAILTODRAW);
        } else {
            Activity activity = getActivity();
            Intent intent = new Intent(activity, InterstitialActivity.class);
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            );
            intent.putExtra("com.kakao.adfit.publisher.content", content);
            intent.putExtra("com.kakao.adfit.publisher.contentTraceUrl", contentTraceUrl);
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.kakao.adfit.publisher.action.interstitial.show");
                filter.addAction("com.kakao.adfit.publisher.action.interstitial.dismiss");

                // Registering before startActivity ensures the show broadcast from the new
                // activity is not missed.
                BroadcastRegistrar.get(activity).register(interstitialReceiver, filter);

                activity.startActivity(intent);
            } catch (Exception e) {
                postError("AdInterstitialActivity must be added in AndroidManifest.xml!");
                AdLogger.log("AdInterstitial", e.toString(), e);
            }
        }
    }

    private void onDismissed() {
        // State resets immediately on the receiving thread, while the closed callback, which also
        // clears loading, is posted to the main looper.
        state = InterstitialState.INIT;
        if (getActivity() != null && interstitialReceiver != null) {
            BroadcastRegistrar.get(getActivity()).unregister(interstitialReceiver);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyAdClosed();
            }
        });
    }

    /**
     * 마지막 요청 후 300초가 지났거나 테스트 모드이면 true
     */
    private boolean canFetchAd() {
        long current = System.currentTimeMillis();
        // The timestamp is static and starts at 0, so the first gap is the full epoch time and
        // passes. After a fetch at time t, a call at t+120000 gives a gap of 120000, below 300000,
        // so it is refused until t+300000.
        long gap = current - prevAdFetchTimestamp;
        AdLogger.log("AdInterstitial", "Current time: " + current);
        AdLogger.log("AdInterstitial", "mPrevAdFetchTimestamp: " + prevAdFetchTimestamp);
        AdLogger.log("AdInterstitial", "gap: " + gap);

        return AdLogger.isTestMode() || gap >= 300000L;
    }

    /**
     * Runs on the loader thread, so the loaded listener fires there, just before showInterstitial
     * starts the activity.
     */
    private void notifyAdLoaded() {
        state = InterstitialState.READY;
        if (loadedListener != null) {
            loadedListener.OnAdLoaded();
        }
    }

    private void notifyAdClosed() {
        AdLogger.log("AdInterstitial", "adClosed");
        loading.set(false);
        state = InterstitialState.INIT;
        if (closedListener != null) {
            closedListener.OnAdClosed();
        }
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * 전면광고가 사용 가능한 상태인지 반환한다.
     *
     * @return 전면광고가 준비된 상태이면 true, 그렇지 않으면 false
     */
    public boolean isReady() {
        return state == InterstitialState.READY;
    }


    /**
     * 광고를 AdServer에서 받아온다.
     * client가 어떤 상태인지를 먼저 판단해 광고를 받아올 상태가 아닐시 받아오지 않는다.
     */
    public void loadAd() {
        // The time gate is checked first, so even during a showing ad the rejection message
        // concerns the 300 seconds.
        if (!canFetchAd()) {
            AdLogger.log("Interstitial Ad can be refreshed after 300 seconds");
            postRejected("Interstitial Ad can be refreshed after 300 seconds");
        } else if (state.equals(InterstitialState.ACTIVE) || state.equals(InterstitialState.LOADING)) {
            postRejected("Interstitial Ad is showing now.");
        } else if (loading.compareAndSet(false, true)) {
            Thread th = new Thread("AdInterstitialLoader") {
                @Override
                public void run() {
                    try {
                        state = InterstitialState.LOADING;
                        String requestId = AdLogger.getRequestId();
                        // clientId is read once at thread start, so setClientId calls after this
                        // affect only the next load.
                        String clientId = AdInterstitial.this.clientId;
                        Map<String, Object> params = paramsFactory.createParams(clientId);
                        AdResponse response = AdFetcher.fetch(getActivity(), requestId, params);
                        // Recorded after fetch returns whether or not content came back; an
                        // exception skips it, leaving the gate as before.
                        prevAdFetchTimestamp = System.currentTimeMillis();
                        if (response != null) {
                            if (response.getContent() != null) {
                                notifyAdLoaded();
                                showInterstitial(response.getContent(), response.getContentTraceUrl());
                            } else {
                                postError(AdErrorCode.AD_DOWNLOAD_ERROR_INVALIDAD);
                            }
                        } else {
                            // A null response means no ad, while a response without content counts
                            // as invalid.
                            postError(AdErrorCode.AD_DOWNLOAD_ERROR_NOAD);
                        }
                    } catch (AdLoadException e) {
                        postError(e.getErrorCode());
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                        postError(AdErrorCode.AD_DOWNLOAD_ERROR_SDKEXCEPTION);
                    }
                }
            };
            th.start();
        }
    }

    /**
     * AdCache 사용 여부 설정
     *
     * @param cacheEnabled true, false 입력
     */
    public void setAdCache(boolean cacheEnabled) {
        // Delegates to a static setter on AdLogger; nothing is stored on this instance.
        AdLogger.setCacheEnabled(cacheEnabled);
    }

    /**
     * 전면광고 호출 데이터 설정
     *
     * @param clientId 전면광고 호출 데이터
     */
    public void setClientId(final String clientId) {
        AdLogger.log("AdInterstitial", "setClientId : " + clientId);
        // Takes effect when the next loader thread starts.
        this.clientId = clientId;
    }

    /**
     * 전면광고 클로즈 리스너 설정
     *
     * @param listener 전면광고 클로즈 리스너를 설정한다.
     */
    public void setOnAdClosedListener(AdView.OnAdClosedListener listener) {
        this.closedListener = listener;
    }

    /**
     * 전면광고 오류시 리스너 설정
     *
     * @param listener 전면광고를 오류 했을 경우를 받는 리스너 등록
     */
    public void setOnAdFailedListener(AdView.OnAdFailedListener listener) {
        this.failedListener = listener;
    }

    /**
     * 전면광고 로드됬을때 리스너 설정
     *
     * @param listener 전면광고를 받았을때의 리스너 등록
     */
    public void setOnAdLoadedListener(AdView.OnAdLoadedListener listener) {
        this.loadedListener = listener;
    }


    /**
     * Transitions: INIT to LOADING on the loader thread, READY once content arrives, ACTIVE on the
     * show broadcast, and back to INIT on dismissal or any error.
     */
    enum InterstitialState {
        INIT, READY, LOADING, ACTIVE
    }
}
