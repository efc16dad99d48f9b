/*
 * Holds fixed key strings that name configuration entries, reachable through one shared instance;
 * the class keeps no other state.
 */
package me.thedaybefore.memowidget.core.config;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class FirebaseConstant {

    public static final int $stable = 0;

    public static final String KEY_FIRSTSCREEN_THEMES_CONFIG = "FirstscreenThemes";
    public static final String KEY_FIRSTSCREEN_ONBOARD_THEMES_CONFIG = "FirstscreenOnboardThemes";
    public static final String KEY_BACKGROUND_COLLECTION_CONFIG = "BackgroundCollections";
    public static final String KEY_BADGE = "Badges";
    public static final String KEY_EXPANDMENUS_CONFIG = "ExpandMenus";
    public static final String KEY_DRAWER_BANNER = "AOS_drawer_banner";
    public static final String KEY_SUBSCRIPTION = "Subscription";

    /**
     * The only instance, since the private constructor below blocks creating any other.
     */
    public static final FirebaseConstant INSTANCE = new FirebaseConstant();

    private FirebaseConstant(){}

}
