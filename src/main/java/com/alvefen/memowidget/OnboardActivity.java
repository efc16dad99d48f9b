/*
 * Runs onboarding as one host activity that swaps step fragments into a single container and moves
 * between them with a shared Next button. onBindLayout chooses the first-install path (first step
 * 1, first step 2, first-screen choice) or the update path (update step 1, update step 2,
 * first-screen choice) from a stored flag. Each Next tap maps the current fragment's type to the
 * next tag through navigateNext and showFragment. Back presses pop the back stack, restore the
 * button label and re-read currentFragment from the visible fragment. binding and fragmentManager
 * are set during layout setup and must exist before showFragment runs.
 */
package com.alvefen.memowidget;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import com.alvefen.memowidget.core.BaseFragment;
import com.alvefen.memowidget.core.activities.BaseDatabindingFragment;
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity;
import com.alvefen.memowidget.core.widget.ButtonV2View;
import com.alvefen.memowidget.fragments.OnboardFirstStep1Fragment;
import com.alvefen.memowidget.fragments.OnboardFirstStep2Fragment;
import com.alvefen.memowidget.fragments.OnboardFirstscreenFragment;
import com.alvefen.memowidget.fragments.OnboardUpdateStep1Fragment;
import com.alvefen.memowidget.fragments.OnboardUpdateStep2Fragment;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;

import unnamed.AnimRes;
import unnamed.AppBuildFlags;
import unnamed.Checks;
import unnamed.LayoutRes;
import unnamed.MemoWidgetPrefs;
import unnamed.OnboardBinding;
import unnamed.OnboardViewModel;
import unnamed.StringRes;
import unnamed.ViewIds;

public final class OnboardActivity extends Hilt_OnboardActivity implements BaseFragment.OnFragmentInteractionListener {
    /**
     * Null until onBindLayout, and every use checks it for that.
     */
    private FragmentManager fragmentManager;
    /**
     * Set by showFragment and by back handling. navigateNext and activity results are routed by
     * its type.
     */
    private BaseDatabindingFragment currentFragment;
    private OnboardBinding binding;
    /**
     * Built on first access from the activity's store and default factory. The null extras
     * provider means the activity's default extras are used.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OnboardViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this), new CreationExtrasProvider(null, this));

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fragment messages are ignored; navigation requests come through onStartFragment instead.
     */
    @Override
    public void onFragmentInteraction(String str, Bundle bundle) {
    }

    /**
     * Static so the Next button's lambda can call it. A null or unlisted current fragment does
     * nothing. Both step-2 fragments lead to the same first-screen choice.
     */
    public static Unit navigateNext(OnboardActivity onboardActivity) {
        if (onboardActivity.currentFragment instanceof OnboardFirstStep1Fragment) {
            onboardActivity.showFragment("FRAGMENT_FIRST_STEP_2");
        } else if (onboardActivity.currentFragment instanceof OnboardFirstStep2Fragment) {
            onboardActivity.showFragment("FRAGMENT_FIRST_SCREEN_CHOOSE");
        } else if (onboardActivity.currentFragment instanceof OnboardUpdateStep1Fragment) {
            onboardActivity.showFragment("FRAGMENT_UPDATE_STEP_2");
        } else if (onboardActivity.currentFragment instanceof OnboardUpdateStep2Fragment) {
            onboardActivity.showFragment("FRAGMENT_FIRST_SCREEN_CHOOSE");
        } else if (onboardActivity.currentFragment instanceof OnboardFirstscreenFragment) {
            // MAIN_ACTIVITY hands control to the first-screen fragment's own onNextClick instead
            // of starting anything here.
            onboardActivity.showFragment("MAIN_ACTIVITY");
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The fragment starts the overlay settings through this activity, so it is handed the result.
        if (this.currentFragment != null) {
            this.currentFragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    protected void onSetContentViewAndDataBinding() {
        // binding is read by onBindLayout, showFragment and back handling, so it has to be set
        // before any of them run.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, LayoutRes.activity_onboard);
        this.binding = (OnboardBinding) contentBinding;
    }

    @Override
    protected void onBindLayout() {
        setInsetSides(SetsKt.setOf(DatabindingBaseActivity.InsetSide.BOTTOM));
        FragmentManager fragmentManagerSupportFragmentManager = getSupportFragmentManager();
        this.fragmentManager = fragmentManagerSupportFragmentManager;
        OnboardBinding listenerBinding = null;
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        setStatusBarAndNavigationBarColors();
        setLightModeStatusBar();
        OnboardBinding textBinding = this.binding;
        if (textBinding == null) {
            Checks.throwUninitialized("binding");
            textBinding = null;
        }
        // Starts with the next label; only the first-screen step changes it to the finish text.
        ButtonV2View buttonV2View = textBinding.nextButton;
        String string = getResources().getString(StringRes.onboard_next);
        buttonV2View.setText(string);
        OnboardBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Checks.throwUninitialized("binding");
        } else {
            listenerBinding = currentBinding;
        }
        listenerBinding.nextButton.setOnButtonClickListener(() -> navigateNext(this));
        // The flag is set right after the first-install flow starts, so every later launch takes
        // the update path. That path records the current version as the update guide already
        // shown.
        if (!MemoWidgetPrefs.Companion.isOnboardSkipped(this)) {
            showFragment("FRAGMENT_FIRST_STEP_1");
            MemoWidgetPrefs.Companion.setOnboardSkipped(this, true);
            trackingScreen("onboard");
        } else {
            showFragment("FRAGMENT_UPDATE_STEP_1");
            MemoWidgetPrefs.Companion.saveUpdateGuide(this, AppBuildFlags.CURRENT_VERSION);
            trackingScreen("updateOnboard");
        }
    }

    @Override
    protected void onBindData() {
    }

    @Override
    public void onStartFragment(String str, Bundle bundle) {
        if (str != null) {
            showFragment(str);
        }
    }

    public final void showFragment(String str) {
        FragmentManager fragmentManager = null;
        // An unknown tag matches no case and does nothing. A null tag would throw
        // NullPointerException from the string switch, which is why onStartFragment checks for
        // null.
        switch (str) {
            case "FRAGMENT_FIRST_STEP_1":
                this.currentFragment = OnboardFirstStep1Fragment.Companion.newInstance();
                FragmentManager fragmentManager2 = this.fragmentManager;
                if (fragmentManager2 == null) {
                    Checks.throwUninitialized("mFragmentManager");
                } else {
                    fragmentManager = fragmentManager2;
                }
                // The opening steps replace the container without addToBackStack, so back on them
                // finds nothing to pop and falls through to defaultBackPressed.
                fragmentManager.beginTransaction().replace(ViewIds.fragment_container, this.currentFragment, str).commitAllowingStateLoss();
                break;
            case "FRAGMENT_FIRST_STEP_2":
                this.currentFragment = OnboardFirstStep2Fragment.Companion.newInstance();
                FragmentManager fragmentManager3 = this.fragmentManager;
                if (fragmentManager3 == null) {
                    Checks.throwUninitialized("mFragmentManager");
                } else {
                    fragmentManager = fragmentManager3;
                }
                // Later steps are put on the back stack under their class name, so back restores
                // the previous step with the pop animations. commitAllowingStateLoss lets the swap
                // go ahead even after state is saved, but the change may then be lost on restore.
                fragmentManager.beginTransaction().setCustomAnimations(AnimRes.step_enter, AnimRes.step_exit, AnimRes.step_pop_enter, AnimRes.step_pop_exit).addToBackStack(this.currentFragment.getClass().getName()).replace(ViewIds.fragment_container, this.currentFragment, str).commitAllowingStateLoss();
                break;
            case "FRAGMENT_FIRST_SCREEN_CHOOSE":
                OnboardBinding screenBinding = this.binding;
                if (screenBinding == null) {
                    Checks.throwUninitialized("binding");
                    screenBinding = null;
                }
                ButtonV2View buttonV2View = screenBinding.nextButton;
                // The last step relabels Next as finish. handleBackPressed sets it back after any
                // pop.
                String string = getResources().getString(StringRes.onboard_finish);
                buttonV2View.setText(string);
                this.currentFragment = OnboardFirstscreenFragment.Companion.newInstance(false);
                FragmentManager fragmentManager4 = this.fragmentManager;
                if (fragmentManager4 == null) {
                    Checks.throwUninitialized("mFragmentManager");
                } else {
                    fragmentManager = fragmentManager4;
                }
                fragmentManager.beginTransaction().setCustomAnimations(AnimRes.step_enter, AnimRes.step_exit, AnimRes.step_pop_enter, AnimRes.step_pop_exit).addToBackStack(this.currentFragment.getClass().getName()).replace(ViewIds.fragment_container, this.currentFragment, str).commitAllowingStateLoss();
                break;
            case "FRAGMENT_UPDATE_STEP_1":
                this.currentFragment = OnboardUpdateStep1Fragment.Companion.newInstance();
                FragmentManager fragmentManager5 = this.fragmentManager;
                if (fragmentManager5 == null) {
                    Checks.throwUninitialized("mFragmentManager");
                } else {
                    fragmentManager = fragmentManager5;
                }
                fragmentManager.beginTransaction().replace(ViewIds.fragment_container, this.currentFragment, str).commitAllowingStateLoss();
                break;
            case "FRAGMENT_UPDATE_STEP_2":
                this.currentFragment = OnboardUpdateStep2Fragment.Companion.newInstance();
                FragmentManager fragmentManager6 = this.fragmentManager;
                if (fragmentManager6 == null) {
                    Checks.throwUninitialized("mFragmentManager");
                } else {
                    fragmentManager = fragmentManager6;
                }
                // The update path uses its own animation set.
                fragmentManager.beginTransaction().setCustomAnimations(AnimRes.update_enter, AnimRes.update_exit, AnimRes.update_pop_enter, AnimRes.update_pop_exit).addToBackStack(this.currentFragment.getClass().getName()).replace(ViewIds.fragment_container, this.currentFragment, str).commitAllowingStateLoss();
                break;
            case "MAIN_ACTIVITY":
                BaseDatabindingFragment baseDatabindingFragment = this.currentFragment;
                // Any other current fragment just closes the activity.
                if (baseDatabindingFragment instanceof OnboardFirstscreenFragment) {
                    ((OnboardFirstscreenFragment) baseDatabindingFragment).onNextClick();
                    break;
                } else {
                    finish();
                    break;
                }
        }
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible.
     * Used after a back pop, when currentFragment still points at the popped fragment.
     */
    public final Fragment findVisibleFragment() {
        FragmentManager fragmentManagerSupportFragmentManager = getSupportFragmentManager();
        List fragments = fragmentManagerSupportFragmentManager.getFragments();
        Iterator it = fragments.iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    protected void handleBackPressed() {
        // While the lock screen is showing, back is swallowed entirely.
        if (getLockScreenShowing()) {
            return;
        }
        if (this.currentFragment != null) {
            FragmentManager fragmentManager = this.fragmentManager;
            OnboardBinding backBinding = null;
            if (fragmentManager == null) {
                Checks.throwUninitialized("mFragmentManager");
                fragmentManager = null;
            }
            // popBackStackImmediate pops synchronously, so the visible fragment can be read right
            // after. It returns false when the stack is empty, as on a first step, and back then
            // falls through to the default handling.
            if (fragmentManager.popBackStackImmediate()) {
                OnboardBinding currentBinding = this.binding;
                if (currentBinding == null) {
                    Checks.throwUninitialized("binding");
                } else {
                    backBinding = currentBinding;
                }
                ButtonV2View buttonV2View = backBinding.nextButton;
                // Every pop resets the label; for example, popping from the first-screen choice
                // back to step 2 turns finish back into next.
                String string = getResources().getString(StringRes.onboard_next);
                buttonV2View.setText(string);
                if (findVisibleFragment() != null) {
                    // The cast assumes every visible fragment here is a BaseDatabindingFragment.
                    this.currentFragment = (BaseDatabindingFragment) findVisibleFragment();
                }
                return;
            }
        }
        defaultBackPressed();
    }
}
