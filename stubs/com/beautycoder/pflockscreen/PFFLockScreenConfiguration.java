// Stand-in for PFLockScreen's com.beautycoder.pflockscreen.PFFLockScreenConfiguration (PFLockScreen is
// served only from JitPack, not from any registry reached here): what PFLockScreenFragment shows and how
// it treats the code, built with PFFLockScreenConfiguration.Builder.
package com.beautycoder.pflockscreen;

import android.content.Context;

public final class PFFLockScreenConfiguration {
    /** The user creates a new code (entered twice with new-code validation). */
    public static final int MODE_CREATE = 0;
    /** The user must enter the code created before. */
    public static final int MODE_AUTH = 1;

    private final String title;
    private final int codeLength;
    private final String leftButton;
    private final boolean useFingerprint;
    private final boolean autoShowFingerprint;
    private final boolean newCodeValidation;
    private final String newCodeValidationTitle;
    private final boolean clearCodeOnError;
    private final int mode;

    private PFFLockScreenConfiguration(Builder builder) {
        title = builder.title;
        codeLength = builder.codeLength;
        leftButton = builder.leftButton;
        useFingerprint = builder.useFingerprint;
        autoShowFingerprint = builder.autoShowFingerprint;
        newCodeValidation = builder.newCodeValidation;
        newCodeValidationTitle = builder.newCodeValidationTitle;
        clearCodeOnError = builder.clearCodeOnError;
        mode = builder.mode;
    }

    public String getTitle() {
        return title;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public String getLeftButton() {
        return leftButton;
    }

    public boolean isUseFingerprint() {
        return useFingerprint;
    }

    public boolean isAutoShowFingerprint() {
        return autoShowFingerprint;
    }

    public boolean isNewCodeValidation() {
        return newCodeValidation;
    }

    public String getNewCodeValidationTitle() {
        return newCodeValidationTitle;
    }

    public boolean isClearCodeOnError() {
        return clearCodeOnError;
    }

    public int getMode() {
        return mode;
    }

    public static final class Builder {
        private String title = "";
        private int codeLength = 4;
        private String leftButton = "";
        private boolean useFingerprint;
        private boolean autoShowFingerprint;
        private boolean newCodeValidation;
        private String newCodeValidationTitle = "";
        private boolean clearCodeOnError;
        private int mode = MODE_AUTH;

        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCodeLength(int codeLength) {
            this.codeLength = codeLength;
            return this;
        }

        /** Text of the button left of "0"; empty hides it. */
        public Builder setLeftButton(String leftButton) {
            this.leftButton = leftButton;
            return this;
        }

        public Builder setUseFingerprint(boolean useFingerprint) {
            this.useFingerprint = useFingerprint;
            return this;
        }

        public Builder setAutoShowFingerprint(boolean autoShowFingerprint) {
            this.autoShowFingerprint = autoShowFingerprint;
            return this;
        }

        /** In MODE_CREATE, asks for the new code a second time and accepts it only if both match. */
        public Builder setNewCodeValidation(boolean newCodeValidation) {
            this.newCodeValidation = newCodeValidation;
            return this;
        }

        public Builder setNewCodeValidationTitle(String newCodeValidationTitle) {
            this.newCodeValidationTitle = newCodeValidationTitle;
            return this;
        }

        public Builder setClearCodeOnError(boolean clearCodeOnError) {
            this.clearCodeOnError = clearCodeOnError;
            return this;
        }

        /** MODE_CREATE or MODE_AUTH. */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public PFFLockScreenConfiguration build() {
            return new PFFLockScreenConfiguration(this);
        }
    }
}
