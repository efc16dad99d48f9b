/*
 * Holds a fixed set of string key constants in a holder that cannot be instantiated from outside;
 * the private constructor makes the eager INSTANCE the only object of this type, and $stable stays
 * 0.
 */
package com.alvefen.memowidget.core.config;

public final class FirebaseConstant {

    public static final FirebaseConstant INSTANCE = new FirebaseConstant();
    public static final int $stable = 0;

    public static final String KEY_SUBSCRIPTION = "Subscription";
    public static final String KEY_BADGE = "Badges";
    public static final String KEY_FIRSTSCREEN_THEMES_CONFIG = "FirstscreenThemes";
    public static final String KEY_FIRSTSCREEN_ONBOARD_THEMES_CONFIG = "FirstscreenOnboardThemes";
    public static final String KEY_BACKGROUND_COLLECTION_CONFIG = "BackgroundCollections";


    private FirebaseConstant() {
    }
}
