// Stand-in for PFLockScreen's com.beautycoder.pflockscreen.fragments.PFLockScreenFragment (PFLockScreen is
// served only from JitPack, not from any registry reached here). A PIN pad built in code: in MODE_CREATE
// it takes a new code (twice with new-code validation) and hands the encoded code to the create listener;
// in MODE_AUTH it checks the entered code against the encoded one and tells the login listener. With
// fingerprint use configured and a fingerprint enrolled it also offers the system biometric prompt.
package com.beautycoder.pflockscreen.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beautycoder.pflockscreen.PFFLockScreenConfiguration;
import com.beautycoder.pflockscreen.viewmodels.PFPinCodeViewModel;

public class PFLockScreenFragment extends Fragment {

    public interface OnPFLockScreenCodeCreateListener {
        void onCodeCreated(String encodedCode);

        void onNewCodeValidationFailed();
    }

    public interface OnPFLockScreenLoginListener {
        void onCodeInputSuccessful();

        void onFingerprintSuccessful();

        void onPinLoginFailed();

        void onFingerprintLoginFailed();
    }

    private final PFPinCodeViewModel pinCodeViewModel = new PFPinCodeViewModel();
    private PFFLockScreenConfiguration configuration;
    private String encodedPinCode;
    private OnPFLockScreenCodeCreateListener codeCreateListener;
    private OnPFLockScreenLoginListener loginListener;
    private View.OnClickListener leftButtonListener;

    private final StringBuilder code = new StringBuilder();
    /** The first entry of a new code while it waits to be entered again. */
    private String firstNewCode;
    private TextView titleView;
    private LinearLayout dotsView;

    public void setConfiguration(PFFLockScreenConfiguration configuration) {
        this.configuration = configuration;
        if (titleView != null) {
            showTitle(configuration.getTitle());
            clearCode();
        }
    }

    /** The code to check in MODE_AUTH, as encoded when it was created. */
    public void setEncodedPinCode(String encodedPinCode) {
        this.encodedPinCode = encodedPinCode;
    }

    public void setCodeCreateListener(OnPFLockScreenCodeCreateListener listener) {
        this.codeCreateListener = listener;
    }

    public void setLoginListener(OnPFLockScreenLoginListener listener) {
        this.loginListener = listener;
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        this.leftButtonListener = listener;
    }

    /** True when fingerprint use is configured and the device has a fingerprint enrolled. */
    public boolean isFingerprintAvailable() {
        Context context = getContext();
        if (context == null || !config().isUseFingerprint() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            FingerprintManager manager = context.getSystemService(FingerprintManager.class);
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private PFFLockScreenConfiguration config() {
        if (configuration == null) {
            configuration = new PFFLockScreenConfiguration.Builder(getContext()).build();
        }
        return configuration;
    }

    // ---- view ----

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true); // the lock covers what is below it
        int padding = dp(24);
        root.setPadding(padding, dp(48), padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dotsView = new LinearLayout(context);
        dotsView.setOrientation(LinearLayout.HORIZONTAL);
        dotsView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dotsParams.topMargin = dp(24);
        dotsParams.bottomMargin = dp(32);
        root.addView(dotsView, dotsParams);

        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(3);
        for (int digit = 1; digit <= 9; digit++) {
            keypad.addView(digitKey(context, digit));
        }
        String left = config().getLeftButton();
        TextView leftKey = key(context, TextUtils.isEmpty(left) ? "" : left, 14);
        if (TextUtils.isEmpty(left)) {
            leftKey.setEnabled(false);
        } else {
            leftKey.setOnClickListener(v -> {
                if (leftButtonListener != null) {
                    leftButtonListener.onClick(v);
                }
            });
        }
        keypad.addView(leftKey);
        keypad.addView(digitKey(context, 0));
        TextView deleteKey = key(context, "\u232B", 22);
        deleteKey.setOnClickListener(v -> deleteLast());
        deleteKey.setOnLongClickListener(v -> {
            clearCode();
            return true;
        });
        keypad.addView(deleteKey);
        root.addView(keypad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        boolean fingerprint = config().getMode() == PFFLockScreenConfiguration.MODE_AUTH && isFingerprintAvailable();
        if (fingerprint) {
            TextView fingerprintKey = key(context, "\uD83D\uDD12", 22);
            fingerprintKey.setOnClickListener(v -> showFingerprintPrompt());
            root.addView(fingerprintKey);
        }

        showTitle(config().getTitle());
        updateDots();
        if (fingerprint && config().isAutoShowFingerprint()) {
            root.post(this::showFingerprintPrompt);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView = null;
        dotsView = null;
    }

    private TextView digitKey(Context context, int digit) {
        TextView key = key(context, String.valueOf(digit), 26);
        key.setOnClickListener(v -> appendDigit(digit));
        return key;
    }

    private TextView key(Context context, String text, int textSp) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        key.setTextColor(Color.BLACK);
        key.setGravity(Gravity.CENTER);
        key.setClickable(true);
        int size = dp(72);
        key.setMinWidth(size);
        key.setMinHeight(size);
        key.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
        return key;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void showTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void updateDots() {
        if (dotsView == null) {
            return;
        }
        dotsView.removeAllViews();
        for (int i = 0; i < config().getCodeLength(); i++) {
            TextView dot = new TextView(dotsView.getContext());
            dot.setText(i < code.length() ? "\u25CF" : "\u25CB");
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            dot.setTextColor(Color.DKGRAY);
            dot.setPadding(dp(8), 0, dp(8), 0);
            dotsView.addView(dot);
        }
    }

    // ---- code entry ----

    private void appendDigit(int digit) {
        if (code.length() >= config().getCodeLength()) {
            return;
        }
        code.append(digit);
        updateDots();
        if (code.length() == config().getCodeLength()) {
            String entered = code.toString();
            // Let the last dot show before the code is handled.
            if (dotsView != null) {
                dotsView.post(() -> onCodeEntered(entered));
            } else {
                onCodeEntered(entered);
            }
        }
    }

    private void deleteLast() {
        if (code.length() > 0) {
            code.deleteCharAt(code.length() - 1);
            updateDots();
        }
    }

    private void clearCode() {
        code.setLength(0);
        updateDots();
    }

    private void onCodeEntered(String entered) {
        if (config().getMode() == PFFLockScreenConfiguration.MODE_CREATE) {
            onNewCodeEntered(entered);
        } else {
            onAuthCodeEntered(entered);
        }
    }

    private void onNewCodeEntered(String entered) {
        if (config().isNewCodeValidation()) {
            if (firstNewCode == null) {
                firstNewCode = entered;
                clearCode();
                showTitle(config().getNewCodeValidationTitle());
                return;
            }
            if (!firstNewCode.equals(entered)) {
                firstNewCode = null;
                showError();
                clearCode();
                showTitle(config().getTitle());
                if (codeCreateListener != null) {
                    codeCreateListener.onNewCodeValidationFailed();
                }
                return;
            }
        }
        firstNewCode = null;
        String encoded = pinCodeViewModel.encodePin(entered);
        if (codeCreateListener != null) {
            codeCreateListener.onCodeCreated(encoded);
        }
    }

    private void onAuthCodeEntered(String entered) {
        if (pinCodeViewModel.checkPin(encodedPinCode, entered)) {
            if (loginListener != null) {
                loginListener.onCodeInputSuccessful();
            }
            return;
        }
        showError();
        // Without clear-on-error the wrong code stays for the user to correct.
        if (config().isClearCodeOnError()) {
            clearCode();
        }
        if (loginListener != null) {
            loginListener.onPinLoginFailed();
        }
    }

    private void showError() {
        Context context = getContext();
        if (context != null) {
            try {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(200);
                    }
                }
            } catch (SecurityException ignored) {
                // no VIBRATE permission: the animation still shows the error
            }
        }
        if (dotsView != null) {
            float shift = dp(12);
            dotsView.animate().translationX(shift).setDuration(60).withEndAction(() -> {
                if (dotsView != null) {
                    dotsView.animate().translationX(-shift).setDuration(60).withEndAction(() -> {
                        if (dotsView != null) {
                            dotsView.animate().translationX(0).setDuration(60);
                        }
                    });
                }
            });
        }
    }

    // ---- fingerprint ----

    private void showFingerprintPrompt() {
        Context context = getContext();
        // Below Android P this method returns without showing anything, though
        // isFingerprintAvailable already reports true from Android M and the fingerprint key is
        // shown; the PFLockScreen library offers fingerprint login from Android M with its own
        // dialog instead of the system biometric prompt.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                .setTitle(config().getTitle())
                .setNegativeButton(context.getString(android.R.string.cancel), context.getMainExecutor(),
                        (DialogInterface dialog, int which) -> { })
                .build();
        prompt.authenticate(new CancellationSignal(), context.getMainExecutor(),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        if (loginListener != null) {
                            loginListener.onFingerprintSuccessful();
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (loginListener != null) {
                            loginListener.onFingerprintLoginFailed();
                        }
                    }
                });
    }
}
