/*
 * Counts started activities across the app to tell whether it is in the background, has just come
 * back, or is in the foreground, and on coming back covers the starting activity with a PIN lock
 * fragment. setupPinLock builds that fragment from stored preferences and keeps it in
 * pinLockFragment. showLockWhenFocused waits for window focus, and commitLockScreen then puts the
 * fragment over the content area under the tag "pinLock". A successful code or fingerprint login
 * removes it and notifies activities that implement PincodeCallback. Coming back also asks
 * lockManager to refresh sync state, and going to the background stops the snapshot listener while
 * syncing and clears any pending refresh.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alvefen.memowidget.core.lock.LockScreenFragment;
import com.alvefen.memowidget.firstscreen.activities.FirstActivity;
import com.beautycoder.pflockscreen.PFFLockScreenConfiguration;
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment;

public final class AppLockLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * View model that is asked to refresh sync state when the app comes back and to drop its
     * listener and pending refresh when the app goes to the background.
     */
    private final MemoSyncViewModel lockManager;
    /**
     * Null until the first onActivityStarted, then set only from the started-activity count.
     */
    private AppState appState;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it equals the number of
     * currently started activities; 0 means background, and 1 on a start means the app just came
     * back.
     */
    private int startedActivityCount;
    /**
     * The lock fragment this object currently owns: setupPinLock sets it, removeLockScreen clears
     * it, and commitLockScreen only shows a fragment that is still identical to it.
     */
    private LockScreenFragment pinLockFragment;
    /**
     * Set when the app comes back on FirstActivity, which skips the refresh; a later start with
     * the app in the foreground and no sync running does the deferred refresh and clears it.
     */
    private boolean returnedFromFirstActivity;
    /**
     * Short class name of the last activity that started another one for a result; it keeps its
     * old value on starts without a caller and is only used in the debug log.
     */
    private String callingActivityName;


    public AppLockLifecycleCallbacks(MemoSyncViewModel lockManager) {
        this.lockManager = lockManager;
    }

    // No-op view callback handed to the lock screen.
    public static void ignoreView(View view) {
    }

    /**
     * Static bridge so PinLockFocusListener and the login listener can reach the private commit
     * step.
     */
    public static final void showLockScreen(AppLockLifecycleCallbacks appLock, FragmentActivity activity, LockScreenFragment fragment) {
        appLock.commitLockScreen(activity, fragment);
    }

    public static final void hideLockScreen(AppLockLifecycleCallbacks appLock, FragmentActivity activity) {
        appLock.removeLockScreen(activity);
    }

    /**
     * FirstActivity never gets the lock. The fragment is committed at once when there is no decor
     * view, when the window already has focus, or when the observer is dead (a listener on a dead
     * observer would never fire); otherwise a PinLockFocusListener commits it once focus arrives.
     */
    private final void showLockWhenFocused(final FragmentActivity activity) {
        if (activity instanceof FirstActivity) {
            return;
        }
        LockScreenFragment lockScreen = this.pinLockFragment;
        if (lockScreen == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView == null || decorView.hasWindowFocus()) {
            this.commitLockScreen(activity, lockScreen);
            return;
        }
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        if (!observer.isAlive()) {
            this.commitLockScreen(activity, lockScreen);
            return;
        }
        observer.addOnWindowFocusChangeListener(new PinLockFocusListener(decorView, this, activity, lockScreen));
    }

    private final void commitLockScreen(FragmentActivity activity, LockScreenFragment lockScreen) {
        // No lock is added to an activity that is finishing or already destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            LockScreenFragment current = this.pinLockFragment;
            // Drops stale commits: if a newer setupPinLock replaced the field, or removeLockScreen
            // cleared it while a focus listener was waiting, the old fragment is not shown.
            if (current == lockScreen) {
                // Already attached under the tag, so there is no second transaction and no second
                // onPincodeStarted.
                if (activity.getSupportFragmentManager().findFragmentByTag("pinLock") == lockScreen) {
                    return;
                }
                if (activity instanceof PincodeCallback) {
                    ((PincodeCallback) activity).onPincodeStarted();
                }
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Replacing android.R.id.content puts the lock over the whole activity content;
                // commitAllowingStateLoss lets this run even after the activity saved its state,
                // at the cost that the change can be lost if that state is restored.
                transaction.replace(android.R.id.content, lockScreen, "pinLock");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Prefers the fragment attached under the tag and falls back to the owned one, then clears the
     * field. An exception from the fragment manager is logged, not rethrown, and leaves the field
     * unchanged.
     */
    private final void removeLockScreen(FragmentActivity activity) {
        try {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("pinLock");
            if (fragment == null) {
                fragment = (Fragment) this.pinLockFragment;
            }
            if (fragment != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            // Clearing the field makes any still-waiting focus listener's commit a no-op through
            // the identity check in commitLockScreen.
            this.pinLockFragment = null;
        } catch (Exception e) {
            DiagnosticLog.logException(e);
        }
    }

    /**
     * Returns without effect when PIN lock is off in preferences or when the tagged fragment is
     * already the owned one. Otherwise it builds a 4-digit configuration that validates a new code
     * and clears the input on error, with fingerprint enabled from preferences. It creates a fresh
     * fragment and shows it last.
     */
    public final void setupPinLock(final FragmentActivity activity) {
        MemoWidgetPrefs.PrefsHelper prefsHelper = MemoWidgetPrefs.PrefsHelper;
        if (!prefsHelper.getPinLockConfig(activity).isUsePinLock) {
            return;
        }
        Fragment existingFragment = activity.getSupportFragmentManager().findFragmentByTag("pinLock");
        // A tagged fragment that differs from the owned one is not reused; the new fragment
        // replaces it when committed.
        if (existingFragment != null && existingFragment == this.pinLockFragment) {
            return;
        }
        boolean isBiometricUsed = prefsHelper.getPinLockConfig(activity).isUseFingerprint();

        PFFLockScreenConfiguration.Builder builder = new PFFLockScreenConfiguration.Builder(activity).setTitle(activity.getString(StringRes.lock_screen_title)).setCodeLength(4).setNewCodeValidation(true).setClearCodeOnError(true).setNewCodeValidationTitle("Please input code again").setUseFingerprint(isBiometricUsed);
        LockScreenFragment lockScreen = new LockScreenFragment();
        // Stored before the later steps, because they read the field and commitLockScreen compares
        // against it.
        this.pinLockFragment = lockScreen;
        lockScreen.setOnLeftButtonClickListener(AppLockLifecycleCallbacks::ignoreView);
        builder.setMode(1);
        if (isBiometricUsed) {
            builder.setAutoShowFingerprint(true);
        }

        // The stored encoded PIN is handed to the fragment, which checks the entered code against
        // it.
        String pinCode = prefsHelper.getPinLockConfig(activity).getPinCode();
        final PFLockScreenFragment assignedFragment = this.pinLockFragment;
        if (assignedFragment != null) {
            assignedFragment.setEncodedPinCode(pinCode);
        }

        PFLockScreenFragment lockPinFnished = this.pinLockFragment;
        if (lockPinFnished != null) {
            lockPinFnished.setLoginListener(new PFLockScreenFragment.OnPFLockScreenLoginListener() {
                @Override
                public void onCodeInputSuccessful() {
                    AppLockLifecycleCallbacks.hideLockScreen(AppLockLifecycleCallbacks.this, activity);
                    FragmentActivity fragmentActivity = activity;
                    if (fragmentActivity instanceof PincodeCallback) {
                        ((PincodeCallback) fragmentActivity).onPincodeEnded();
                    }
                }

                @Override
                public void onFingerprintLoginFailed() {
                }

                @Override
                public void onFingerprintSuccessful() {
                    AppLockLifecycleCallbacks.hideLockScreen(AppLockLifecycleCallbacks.this, activity);
                    FragmentActivity fragmentActivity = activity;
                    if (fragmentActivity instanceof PincodeCallback) {
                        ((PincodeCallback) fragmentActivity).onPincodeEnded();
                    }
                }

                @Override
                public void onPinLoginFailed() {
                }

            });
        }

        PFLockScreenFragment configFragment = this.pinLockFragment;
        if (configFragment != null) {
            configFragment.setConfiguration(builder.build());
        }
        // Shown only after the PIN, the login listener and the configuration are all set on the
        // fragment.
        this.showLockWhenFocused(activity);
    }

    public final boolean isInBackground() {
        return this.appState == AppState.BACKGROUND;
    }

    public final boolean isInForeground() {
        // Relies on declaration order: RETURNED_TO_FOREGROUND and FOREGROUND both rank above
        // BACKGROUND.
        return this.appState.compareTo(AppState.BACKGROUND) > 0;
    }

    public final boolean isReturnedToForeground() {
        return this.appState == AppState.RETURNED_TO_FOREGROUND;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // getClass() only acts as a null check; these lifecycle callbacks do nothing else.
        activity.getClass();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getClass();
        // Example: from 0, the first start gives 1 and RETURNED_TO_FOREGROUND. When switching from
        // activity A to activity B, B starts before A stops, so the count goes 1, 2, 1 and the
        // state becomes FOREGROUND, not a return.
        int count = this.startedActivityCount + 1;
        this.startedActivityCount = count;
        if (count == 1) {
            this.appState = AppState.RETURNED_TO_FOREGROUND;
        } else if (count > 1) {
            this.appState = AppState.FOREGROUND;
        }
        if (activity.getCallingActivity() != null) {
            ComponentName componentName = activity.getCallingActivity();
            componentName.getClass();
            this.callingActivityName = componentName.getShortClassName();
        }
        DebugLog.log("TAG", "::::onActivityStarted" + activity.getLocalClassName() + "___" + this.callingActivityName);
        // On a return, any FragmentActivity gets the lock set up. FirstActivity only records the
        // flag and returns, skipping the refresh and the foreground branch.
        if (this.isReturnedToForeground()) {
            if (activity instanceof FragmentActivity) {
                this.setupPinLock((FragmentActivity) activity);
            }
            if (activity instanceof FirstActivity) {
                this.returnedFromFirstActivity = true;
                return;
            }
            this.lockManager.refreshSyncState(false, null);
            DebugLog.log("TAG", "::::App IS Return Foreground");
        }

        // This also runs right after a return on other activities. The deferred refresh happens
        // only when no sync is running; otherwise the flag stays set for a later start.
        if (this.isInForeground()) {
            if (this.returnedFromFirstActivity && !this.lockManager.isSyncing()) {
                this.lockManager.refreshSyncState(false, null);
                this.returnedFromFirstActivity = false;
            }
            DebugLog.log("TAG", "::::App IS Foreground");
        }
    }


    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        int count = this.startedActivityCount - 1;
        this.startedActivityCount = count;
        // Only reaching zero started activities moves the state to BACKGROUND; a stop that leaves
        // the count at 1 or more keeps the previous state.
        if (count == 0) {
            this.appState = AppState.BACKGROUND;
        }

        // The snapshot listener is dropped only while a sync runs, but the pending refresh is
        // cleared on every move to the background.
        if (this.isInBackground()) {
            DebugLog.log("TAG", "::::App IS Background");
            if (this.lockManager.isSyncing()) {
                this.lockManager.unregisterMemoSnapshotListener();
            }

            this.lockManager.clearRefreshPending();
        }
    }

    /**
     * Declaration order matters because isInForeground compares states by ordinal.
     */
    public enum AppState {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND;
    }
}
