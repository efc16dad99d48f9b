/*
 * Hosts the first onboarding screen. It inflates its layout through data binding, sets up the
 * toolbar and a next button, and puts an OnboardFirstscreenFragment in the fragment container.
 * onSetContentViewAndDataBinding must run before onBindLayout, because onBindLayout reads the
 * binding field and throws if it is unset. Clicks on the next button go through
 * triggerFragmentAction to the current fragment. Fragments ask for navigation through
 * onStartFragment, which passes the key to showFragment.
 */
package com.alvefen.memowidget;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.alvefen.memowidget.core.BaseFragment;
import com.alvefen.memowidget.core.activities.BaseDatabindingFragment;
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity;
import com.alvefen.memowidget.core.widget.ButtonV2View;
import com.alvefen.memowidget.fragments.OnboardFirstscreenFragment;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.ActivityFirstscreenOnboardBinding;
import unnamed.FirstscreenOnboardViewModel;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds;

public final class FirstscreenOnboardActivity extends Hilt_FirstscreenOnboardActivity implements BaseFragment.OnFragmentInteractionListener {
    private ActivityFirstscreenOnboardBinding binding;
    private BaseDatabindingFragment currentFragment;
    private FragmentManager fragmentManager;
    // View model created lazily and scoped to this activity
    private final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FirstscreenOnboardViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));

    /**
     * Sends the next-button click to the current fragment only when that fragment is an
     * OnboardFirstscreenFragment. Any other fragment, or none, is ignored. It returns Unit so the
     * click lambda in onBindLayout can return its result directly.
     */
    public static final Unit triggerFragmentAction(FirstscreenOnboardActivity activity) {
        BaseDatabindingFragment fragment = activity.currentFragment;
        if (fragment instanceof OnboardFirstscreenFragment) {
            OnboardFirstscreenFragment onboardFirstscreenFragment = (OnboardFirstscreenFragment) fragment;
            onboardFirstscreenFragment.onNextClick();
        }
        return Unit.INSTANCE;
    }

    /**
     * Walks the support fragment manager's fragments in order and returns the first one that is
     * non-null and visible, or null if there is none.
     */
    public final Fragment getVisibleFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Maps a navigation key to an action. "FRAGMENT_FIRST_SCREEN_CHOOSE" builds a new fragment
     * with newInstance(true), stores it as currentFragment and swaps it into the container, tagged
     * with the key. "MAIN_ACTIVITY" closes this activity. Any other key, including null, does
     * nothing, because areEqual compares nulls without throwing.
     */
    public final void showFragment(String str) {
        if (Intrinsics.areEqual(str, "FRAGMENT_FIRST_SCREEN_CHOOSE")) {
            this.currentFragment = OnboardFirstscreenFragment.Companion.newInstance(true);
            FragmentManager fragmentManager = this.fragmentManager;
            // fragmentManager is assigned in onBindLayout, so showing a fragment before that
            // throws the uninitialized-property exception.
            if (fragmentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFragmentManager");
                fragmentManager = null;
            }
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            int R = ViewIds.fragmentContainer;
            BaseDatabindingFragment fragment = this.currentFragment;
            // commitAllowingStateLoss lets the replacement go ahead even after the activity's
            // state has been saved. The cost is that the change may be lost if that state is
            // restored.
            beginTransaction.replace(R, fragment, str).commitAllowingStateLoss();
            return;
        }
        if (Intrinsics.areEqual(str, "MAIN_ACTIVITY")) {
            finish();
        }
    }

    @Override
    protected void handleBackPressed() {
        if (getLockScreenShowing()) {
            return;
        }
        defaultBackPressed();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        BaseDatabindingFragment fragment = this.currentFragment;
        if (fragment != null) {
            fragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    protected void onBindData() {
        trackingScreen("firstOnboard");
    }

    @Override
    protected void onBindLayout() {
        // Asks the base activity to handle insets on the bottom side only.
        setInsetSides(SetsKt.setOf(DatabindingBaseActivity.InsetSide.BOTTOM));
        FragmentManager fragmentManagerSupportFragmentManager = getSupportFragmentManager();
        // Kept for showFragment, which needs it and throws if this step has not run.
        this.fragmentManager = fragmentManagerSupportFragmentManager;
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        clearLightModeStatusBar();
        ActivityFirstscreenOnboardBinding textBinding = this.binding;
        ActivityFirstscreenOnboardBinding clickBinding = null;
        // This throws when the binding is unset, so the button can only be reached after
        // onSetContentViewAndDataBinding has assigned it.
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textBinding = null;
        }
        ButtonV2View buttonV2View = textBinding.nextButton;
        String string = getResources().getString(StringIds.onboardButtonText);
        buttonV2View.setText(string);
        ActivityFirstscreenOnboardBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            clickBinding = currentBinding;
        }
        // The handler reads currentFragment at click time, so it follows whichever fragment
        // showFragment stored last.
        clickBinding.nextButton.setOnButtonClickListener(() -> triggerFragmentAction(this));
        // Shows the first screen straight away, which also sets currentFragment for the button's
        // handler.
        showFragment("FRAGMENT_FIRST_SCREEN_CHOOSE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(String str, Bundle bundle) {
    }

    @Override
    protected void onSetContentViewAndDataBinding() {
        // setContentView inflates the layout and attaches it to the activity. The cast expects the
        // onboarding layout to produce an ActivityFirstscreenOnboardBinding.
        ViewDataBinding viewDataBindingContentView = DataBindingUtil.setContentView(this, LayoutIds.activity_firstscreen_onboard);
        this.binding = (ActivityFirstscreenOnboardBinding) viewDataBindingContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStartFragment(String str, Bundle bundle) {
        // A null key is dropped. Other keys go to showFragment, which ignores any it does not
        // know.
        if (str != null) {
            showFragment(str);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
