/*
 * Shows a bottom sheet about the notification-listener permission and reports the user's answer to
 * the parent fragment manager. The constructor wires a lazily created
 * NotificationPermissionViewModel whose store, extras and factory all come from this fragment.
 * onCreateView binds that view model to the layout, and onViewCreated sets button visibility and
 * starts observing the view model's result. Each result dismisses the sheet, first posting an OK
 * fragment result when the value is "ok". The binding field is set in onCreateView and must be
 * non-null for every later view step.
 */
package com.alvefen.memowidget.core.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.FragmentNotificationPermissionBinding;
import unnamed.LiveDataObserver;
import unnamed.NotificationPermissionViewModel;
import unnamed.ThemeRes;
import unnamed.ViewUtils;

public final class NotificationListenerPermissionBottomSheet extends Hilt_NotificationListenerPermissionBottomSheet {
    /**
     * Holds the binding inflated in onCreateView; any read while it is still null throws an
     * uninitialized-property exception.
     */
    private FragmentNotificationPermissionBinding binding;
    private final Lazy viewModelLazy;

    public NotificationListenerPermissionBottomSheet() {
        OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
        // Resolved without synchronization (mode NONE), so the owner is meant to be read on the
        // main thread; this one Lazy is shared by the store, extras and factory providers so all
        // three see this fragment.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(ownerProvider));
        // No ViewModel exists yet; the first getViewModel call resolves the store and factory and
        // fetches or builds the instance.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NotificationPermissionViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(null, lazy), new ViewModelFactoryProvider(this, lazy));
    }

    private final NotificationPermissionViewModel getViewModel() {
        return (NotificationPermissionViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, ThemeRes.STYLE);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentNotificationPermissionBinding inflatedBinding = FragmentNotificationPermissionBinding.inflate(inflater, container, false);
        this.binding = inflatedBinding;
        // The helper always throws, so the null assignment after it never runs.
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        // Layout expressions read the view model, so it is attached before the root is returned.
        inflatedBinding.setViewModel(getViewModel());
        FragmentNotificationPermissionBinding fragmentNotificationPermissionBinding = this.binding;
        if (fragmentNotificationPermissionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNotificationPermissionBinding = null;
        }
        // The view's lifecycle, not the fragment's, stops LiveData updates to the layout once the
        // view is destroyed even if the fragment lives on.
        fragmentNotificationPermissionBinding.setLifecycleOwner(getViewLifecycleOwner());
        FragmentNotificationPermissionBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentNotificationPermissionBinding fragmentNotificationPermissionBinding = this.binding;
        if (fragmentNotificationPermissionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNotificationPermissionBinding = null;
        }
        // Unbinding releases the layout's observers; the field keeps the old binding until the
        // next onCreateView replaces it.
        fragmentNotificationPermissionBinding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pad the view by the navigation bar inset (API 30+)
        if (Build.VERSION.SDK_INT >= 30) {
            view.setOnApplyWindowInsetsListener(NotificationListenerPermissionBottomSheet::applyNavigationBarInsets);
        }
        updateButtonVisibility();
        observeResult();
    }

    /**
     * Shows only the default-importance label and button and hides the high, max and urgent
     * buttons; this runs again each time the view is created.
     */
    private final void updateButtonVisibility() {
        FragmentNotificationPermissionBinding fragmentNotificationPermissionBinding = this.binding;
        FragmentNotificationPermissionBinding fragmentNotificationPermissionBinding2 = null;
        if (fragmentNotificationPermissionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNotificationPermissionBinding = null;
        }
        TextView textView = fragmentNotificationPermissionBinding.layoutVisibleImportanceDefault;
        ViewUtils.setVisible(textView, Boolean.TRUE);
        FragmentNotificationPermissionBinding fragmentNotificationPermissionBinding3 = this.binding;
        if (fragmentNotificationPermissionBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNotificationPermissionBinding3 = null;
        }
        ConstraintLayout constraintLayout = fragmentNotificationPermissionBinding3.btnVisibleImportanceDefault;
        ViewUtils.setVisible(constraintLayout, Boolean.TRUE);
        FragmentNotificationPermissionBinding fragmentNotificationPermissionBinding4 = this.binding;
        if (fragmentNotificationPermissionBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNotificationPermissionBinding4 = null;
        }
        ConstraintLayout constraintLayout2 = fragmentNotificationPermissionBinding4.btnVisibleImportanceHigh;
        ViewUtils.setVisible(constraintLayout2, Boolean.FALSE);
        FragmentNotificationPermissionBinding fragmentNotificationPermissionBinding5 = this.binding;
        if (fragmentNotificationPermissionBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNotificationPermissionBinding5 = null;
        }
        ConstraintLayout constraintLayout3 = fragmentNotificationPermissionBinding5.btnVisibleImportanceMax;
        ViewUtils.setVisible(constraintLayout3, Boolean.FALSE);
        FragmentNotificationPermissionBinding fragmentNotificationPermissionBinding6 = this.binding;
        if (fragmentNotificationPermissionBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentNotificationPermissionBinding2 = fragmentNotificationPermissionBinding6;
        }
        ConstraintLayout constraintLayout4 = fragmentNotificationPermissionBinding2.btnVisibleImportanceUrgent;
        ViewUtils.setVisible(constraintLayout4, Boolean.FALSE);
    }

    private final void observeResult() {
        // This fragment is passed as the owner, and each emitted value goes to handleResult.
        LiveDataObserver.observe(this, this.getViewModel().getResult(), r -> handleResult(this, r));
    }

    private static final Unit handleResult(NotificationListenerPermissionBottomSheet notificationListenerPermissionBottomSheet, String result) {
        // areEqual tolerates null, so a null result takes the dismiss-only branch, as does any
        // value other than "ok".
        if (Intrinsics.areEqual(result, "ok")) {
            FragmentManager parentFragmentManager = notificationListenerPermissionBottomSheet.getParentFragmentManager();
            Bundle bundle = new Bundle();
            // A parent listening under the request key below receives BUNDLE_ITEM_NAME =
            // BUNDLE_OK; other results send nothing.
            bundle.putString("BUNDLE_ITEM_NAME", "BUNDLE_OK");
            Unit unit = Unit.INSTANCE;
            // The result is posted before dismiss, so the listener receives it even though the
            // sheet then closes.
            parentFragmentManager.setFragmentResult("PERMISSION_ACTION_NOTIFICATION_LISTENER_SETTINGS", bundle);
            notificationListenerPermissionBottomSheet.dismiss();
        } else {
            notificationListenerPermissionBottomSheet.dismiss();
        }
        return Unit.INSTANCE;
    }

    public static WindowInsets applyNavigationBarInsets(View v, WindowInsets insets) {
        // Example: a 48px navigation bar gives a bottom padding of 48 with the other sides kept;
        // any earlier bottom padding is replaced, not added to. The insets are returned
        // unconsumed, so children still receive them.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getInsets(WindowInsets.Type.navigationBars()).bottom);
        return insets;
    }
}
