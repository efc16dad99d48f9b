/*
 * Builds and shows Material bottom-sheet dialogs and keeps their height fitted to the window.
 * showSheet and createDialog assemble a three-section sheet from BindingSpec pairs, whose bind
 * functions run against the new dialog, and then size it with setupPeekHeight. showWelcomeSheet
 * fills a content sheet from a welcome-message model and delays showing until the image result
 * arrives and the activity is started, sharing BooleanHolder flags with SheetLifecycleObserver.
 * setupBottomSheet wires show, layout, inset and focus callbacks that all lead into
 * applyFittedHeight, which resizes or animates the sheet and keeps the scroll view's bottom
 * padding in step.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.hardware.display.DisplayManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.alvefen.memowidget.clean.data.model.AdminInAppWelcomeMessageInfo;
import com.alvefen.memowidget.clean.data.model.ColorPairItem;
import com.alvefen.memowidget.clean.data.model.StyledTextItem;
import com.alvefen.memowidget.core.widget.ButtonV2View;
import com.alvefen.memowidget.core.widget.bottomsheet.button.BottomSheetButton;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SheetDialogs {
    /**
     * Single shared instance; the static helpers reach the instance methods through it.
     */
    public static final SheetDialogs INSTANCE = new SheetDialogs();

    private SheetDialogs() {
    }

    /**
     * Pairs a freshly inflated header binding with bindText, which only runs when createDialog
     * invokes the spec's function with the dialog.
     */
    private final BindingSpec<BottomSheetNonDismissHeaderBinding> createContentHolder(Activity activity, BottomSheetHeaderLayoutItem bottomSheetHeaderLayoutItem) {
        return new BindingSpec<>(Objects.requireNonNull(BottomSheetNonDismissHeaderBinding.inflate(LayoutInflater.from(activity))), (binding, bottomSheetDialog) -> {
            return bindText(bottomSheetHeaderLayoutItem, binding, bottomSheetDialog);
        });
    }

    /**
     * Applies defaults by bit mask: bit 2 resets z and bit 4 resets z2 to false before delegating.
     * createDialog passes 4, so its z is kept and the sheet is not force-expanded from here.
     */
    public static void setupPeekHeightDefaults$default(SheetDialogs sheetDialogs, BottomSheetDialog bottomSheetDialog, boolean z, boolean z2, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            z2 = false;
        }
        sheetDialogs.setupPeekHeight(bottomSheetDialog, z, z2);
    }

    /**
     * The styles and texts are handed to bindButtons in a different order, so i and str become the
     * positive button's style and text, i2 and str2 the negative ones, and str3 is the optional
     * close text.
     */
    private final BindingSpec<BottomSheetButtonsBinding> createCustomHolder(final Activity activity, final SheetOption.Dismissed dismissed, final int i, final int i2, final String str, final String str2, final String str3, final Function2<? super SheetOption, ? super BottomSheetDialog, Unit> function2) {
        return new BindingSpec<>(Objects.requireNonNull(BottomSheetButtonsBinding.inflate(LayoutInflater.from(activity))), (binding, bottomSheetDialog) -> {
            return bindButtons(dismissed, i2, str2, i, str, str3, activity, function2, binding, bottomSheetDialog);
        });
    }

    /**
     * Limits the peek height at 80% of the system display height: with heightPixels 2400 the limit
     * is 1920, so z=false turns a 2000 peek into 1920 and z=true raises a 600 peek to 1920. z2
     * also expands the sheet (state 3 is STATE_EXPANDED). After its next layout the scroll view is
     * sized once by ContentHeightListener with the same z and limit.
     */
    public final void setupPeekHeight(BottomSheetDialog bottomSheetDialog, boolean z, boolean z2) {
        int i = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.8d);
        View sheetView = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<View> from = BottomSheetBehavior.from(sheetView);
        int peekHeight = from.getPeekHeight();
        from.setPeekHeight(z ? Math.max(peekHeight, i) : Math.min(peekHeight, i));
        if (z2) {
            from.setState(3);
        }
        final NestedScrollView nestedScrollView = (NestedScrollView) sheetView.findViewById(ViewIds.bottomSheetScroll);
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ContentHeightListener(nestedScrollView, z, i));
    }

    /**
     * Sets a two-layer window background: an empty GradientDrawable underneath, and a RECTANGLE
     * (shape 0) in the sheet colour inset from the top by the full display height, so only window
     * area more than one display height below the top gets the colour. Does nothing when the
     * dialog has no window.
     */
    public final void applyRoundedBackground(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetricsCompat = getDisplayMetricsCompat(context, window);
            GradientDrawable gradientDrawable = new GradientDrawable();
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setShape(0);
            gradientDrawable2.setColor(ContextCompat.getColor(context, ColorRes.sheetBackground));
            LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable, gradientDrawable2});
            layerDrawable.setLayerInsetTop(1, displayMetricsCompat.heightPixels);
            window.setBackgroundDrawable(layerDrawable);
        }
    }

    /**
     * Builds the welcome sheet but may return before it is showing: showing goes through
     * showIfReady, directly when there is no photo URL, otherwise through a posted runnable once
     * the image has loaded or 250 ms have passed. Three flags are shared by the runnable, the
     * dismiss listener and SheetLifecycleObserver. booleanHolder marks the sheet dismissed or the
     * activity destroyed. booleanHolder2 marks that a show attempt was made. booleanHolder3 makes
     * sure show() is called only once. z expands the sheet at once.
     */
    public final BottomSheetDialog showWelcomeSheet(final AppCompatActivity appCompatActivity, final AdminInAppWelcomeMessageInfo adminInAppWelcomeMessageInfo, final boolean z, final AppStartSkipStore appStartSkipStore) {
        final BottomSheetContentBinding inflate = BottomSheetContentBinding.inflate(LayoutInflater.from(appCompatActivity));
        final ContentSheetDialog contentSheetDialog = new ContentSheetDialog(appCompatActivity, ThemeRes.sheetTheme);
        // State 3 is STATE_EXPANDED; with skipCollapsed set below, a downward drag hides the sheet
        // instead of stopping at the collapsed state.
        if (z) {
            contentSheetDialog.getBehavior().setState(3);
        }
        contentSheetDialog.setContentView(inflate.getRoot());
        contentSheetDialog.setCanceledOnTouchOutside(true);
        contentSheetDialog.getBehavior().setSkipCollapsed(true);
        Window window = contentSheetDialog.getWindow();
        if (window != null) {
            // 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, so the window no longer
            // extends past the screen bounds.
            window.clearFlags(512);
        }
        INSTANCE.applyRoundedBackground(appCompatActivity, contentSheetDialog);
        StyledTextItem overlineText = adminInAppWelcomeMessageInfo.getOverlineText();
        // Each text part is optional; a null item leaves its view untouched.
        if (overlineText != null) {
            inflate.overlineView.setText(overlineText.getTextValue());
            inflate.overlineView.setTextColor(overlineText.getForegroundColor(appCompatActivity));
        }
        StyledTextItem title = adminInAppWelcomeMessageInfo.getTitle();
        if (title != null) {
            inflate.titleView.setText(title.getTextValue());
            inflate.titleView.setTextColor(title.getForegroundColor(appCompatActivity));
        }
        StyledTextItem subtitle = adminInAppWelcomeMessageInfo.getSubtitle();
        if (subtitle != null) {
            inflate.subtitleView.setText(subtitle.getTextValue());
            inflate.subtitleView.setTextColor(subtitle.getForegroundColor(appCompatActivity));
        }
        // Posts run on the main thread, and dismissal clears every message on this handler at
        // once.
        final Handler handler = new Handler(Looper.getMainLooper());
        final BooleanHolder booleanHolder = new BooleanHolder();
        final BooleanHolder booleanHolder2 = new BooleanHolder();
        BooleanHolder booleanHolder3 = new BooleanHolder();
        // The same Runnable instance is posted for the 250 ms fallback and for the 20 ms retry
        // after the image result, so removeCallbacks(runnable) cancels whichever one is pending.
        final Runnable runnable = () -> {
            showIfReadyLater(booleanHolder, appCompatActivity, booleanHolder2, contentSheetDialog, z, booleanHolder3);
        };
        // addObserver replays lifecycle events up to the current state immediately, but
        // booleanHolder2 is still false here, so onStart does not show the sheet yet.
        final SheetLifecycleObserver sheetLifecycleObserver = new SheetLifecycleObserver(booleanHolder2, booleanHolder, appCompatActivity, contentSheetDialog, z, booleanHolder3, handler, inflate);
        appCompatActivity.getLifecycle().addObserver(sheetLifecycleObserver);
        // Cleanup on any dismissal; it mirrors SheetLifecycleObserver.onDestroy.
        contentSheetDialog.setOnDismissListener(dialogInterface -> {
            onSheetDismissed(booleanHolder, handler, inflate, appCompatActivity, sheetLifecycleObserver, dialogInterface);
        });
        ColorPairItem backgroundColor = adminInAppWelcomeMessageInfo.getBackgroundColor();
        if (backgroundColor != null) {
            ColorStateList valueOf = ColorStateList.valueOf(backgroundColor.getBackgroundColor(appCompatActivity));
            ViewCompat.setBackgroundTintList(inflate.backgroundView, valueOf);
        }
        StyledTextItem ctaTitle = adminInAppWelcomeMessageInfo.getCtaTitle();
        if (ctaTitle != null) {
            ButtonV2View buttonV2View = inflate.ctaButton;
            CharSequence link = adminInAppWelcomeMessageInfo.getLink();
            // The CTA is hidden when the link is null or empty, but its text and colours are still
            // applied.
            ViewUtils.setVisible(buttonV2View, !(link == null || link.length() == 0));
            inflate.ctaButton.setText(ctaTitle.getTextValue());
            inflate.ctaButton.setTextColor(ctaTitle.getForegroundColor(appCompatActivity));
            inflate.ctaButton.setBackgroundTintColor(ctaTitle.getBackgroundColor(appCompatActivity));
            inflate.ctaButton.setOnClickListener(view -> {
                // The link is read again at click time, and nothing is opened when it is null.
                if (adminInAppWelcomeMessageInfo.getLink() != null) {
                    LinkOpener.INSTANCE.openLink(appCompatActivity, adminInAppWelcomeMessageInfo.getLink());
                }
            });
        }
        ButtonV2View buttonV2View2 = inflate.dismissButton;
        String string = appCompatActivity.getString(StringRes.closeButtonText);
        buttonV2View2.setText(string);
        inflate.dismissButton.setOnClickListener(view2 -> {
            contentSheetDialog.dismiss();
        });
        ButtonV2View buttonV2View3 = inflate.frequencyButton;
        String displayFrequency = adminInAppWelcomeMessageInfo.getDisplayFrequency();
        // "daily" and "once" map to their string resources; any other value, including null, gives
        // "", which hides the frequency button.
        String string2 = Intrinsics.areEqual(displayFrequency, "daily") ? appCompatActivity.getString(StringRes.dailyFrequencyText) : Intrinsics.areEqual(displayFrequency, "once") ? appCompatActivity.getString(StringRes.onceFrequencyText) : "";
        ViewUtils.setVisible(buttonV2View3, !(string2.length() == 0));
        inflate.frequencyButton.setText(string2);
        inflate.frequencyButton.setOnClickListener(view3 -> {
            if (appStartSkipStore != null) {
                // Today's date is formatted as yyyy-MM-dd with Locale.ROOT, so the digits do not
                // depend on the device locale.
                String format = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT));
                // Copies the stored skip list, appends this message's entry and saves the whole
                // list. Without a store, nothing is saved but the sheet is still dismissed.
                List mutableList = CollectionsKt.toMutableList((Collection) appStartSkipStore.getSkipList());
                mutableList.add(new AppStartItem(adminInAppWelcomeMessageInfo.getId(), String.valueOf(adminInAppWelcomeMessageInfo.getDisplayFrequency()), format));
                appStartSkipStore.saveSkipList(mutableList);
            }
            contentSheetDialog.dismiss();
        });
        // The image area stays hidden until the loader reports a result.
        View view4 = inflate.imageContainer;
        ViewUtils.setVisible(view4, false);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        ImageView imageView = inflate.imageView;
        // After dismissal the callback does nothing. Otherwise it shows the image area only when
        // loading succeeded, and replaces any pending show, including the 250 ms fallback, with
        // one 20 ms later.
        imageLoader.loadImage(imageView, adminInAppWelcomeMessageInfo.getPhotoURL(), null, 180, (Function1) new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                // Unboxes the Boolean and forwards it to the primitive overload.
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean z2) {
                if (!booleanHolder.value) {
                    View view5 = inflate.imageContainer;
                    ViewUtils.setVisible(view5, z2);
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 20L);
                }
            }
        });
        String photoURL = adminInAppWelcomeMessageInfo.getPhotoURL();
        if (photoURL != null && !StringUtils2.isBlank(photoURL)) {
            // Give the image a moment to load before the sheet is shown
            handler.postDelayed(runnable, 250L);
        } else {
            // There is no image to wait for, so the show attempt happens synchronously.
            showIfReady(booleanHolder, appCompatActivity, booleanHolder2, contentSheetDialog, z, booleanHolder3);
        }
        return contentSheetDialog;
    }

    /**
     * num is an optional string resource id for the caption. Null or 0 hides the caption and
     * selects DismissedLater; any other id shows that string and selects DismissedForever. The
     * buttons use fixed positive and negative styles and texts with no close button, function2
     * receives the chosen option, and the sheet is always created expanded.
     */
    public final <T extends ViewDataBinding> void showSheet(Activity activity, BottomSheetHeaderLayoutItem bottomSheetHeaderLayoutItem, BindingSpec<T> bindingSpec, Integer num, final Function2<? super SheetOption, ? super BottomSheetDialog, Unit> function2) {
        BindingSpec<BottomSheetNonDismissHeaderBinding> createContentHolder = createContentHolder(activity, bottomSheetHeaderLayoutItem);
        BindingSpec<BottomSheetButtonsBinding> createCustomHolder = createCustomHolder(activity, (num == null || num.intValue() == 0) ? SheetOption.Dismissed.DismissedLater.INSTANCE : SheetOption.Dismissed.DismissedForever.INSTANCE, ThemeRes.positiveButtonStyle, ThemeRes.negativeButtonStyle, activity.getString(StringRes.positiveButtonText), activity.getString(StringRes.negativeButtonText), null, function2);
        // The caption is set before createDialog runs bindButtons, which leaves the caption alone.
        if (num == null || num.intValue() == 0) {
            createCustomHolder.binding().buttons.setCaptionText("");
            createCustomHolder.binding().buttons.setVisibleCaption(false);
        } else {
            BottomSheetButton bottomSheetButton = createCustomHolder.binding().buttons;
            String string = activity.getString(num.intValue());
            bottomSheetButton.setCaptionText(string);
            createCustomHolder.binding().buttons.setVisibleCaption(true);
        }
        createDialog(activity, createContentHolder, bindingSpec, createCustomHolder, true);
    }

    /**
     * On API 30 and later, metrics come from a display context for display 0
     * (Display.DEFAULT_DISPLAY). Earlier versions read the window manager's default display.
     */
    private final DisplayMetrics getDisplayMetricsCompat(Context context, Window window) {
        if (Build.VERSION.SDK_INT >= 30) {
            Display display = DisplayManagerCompat.getInstance(context).getDisplay(0);
            DisplayMetrics displayMetrics = context.createDisplayContext(display).getResources().getDisplayMetrics();
            return displayMetrics;
        }
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        return displayMetrics2;
    }

    /**
     * Each spec's bind function runs with the dialog before its root is added to the matching
     * section, and all three sections are filled before setContentView. After show(), a post waits
     * for the first layout so the third section has a real height. That height is added to the
     * second section's bottom padding (24 + 160 = 184), and then setupPeekHeight runs with z and
     * no forced expansion.
     */
    private final <THeader extends ViewDataBinding, TContent extends ViewDataBinding, TButton extends ViewDataBinding> BottomSheetDialog createDialog(Activity activity, BindingSpec<THeader> bindingSpec, BindingSpec<TContent> bindingSpec2, BindingSpec<TButton> bindingSpec3, boolean z) {
        BottomSheetTripleBinding inflate = BottomSheetTripleBinding.inflate(LayoutInflater.from(activity));
        ThemedSheetDialog themedSheetDialog = new ThemedSheetDialog(activity, ThemeRes.sheetTheme);
        if (z) {
            themedSheetDialog.getBehavior().setState(3);
        }
        BindingTriple bindingTriple = new BindingTriple(bindingSpec, bindingSpec2, bindingSpec3);
        BindingSpec first = bindingTriple.first();
        first.function().invoke(first.binding(), themedSheetDialog);
        inflate.firstSection.addView(first.binding().getRoot());
        BindingSpec second = bindingTriple.second();
        second.function().invoke(second.binding(), themedSheetDialog);
        inflate.secondSection.addView(second.binding().getRoot());
        BindingSpec third = bindingTriple.third();
        third.function().invoke(third.binding(), themedSheetDialog);
        inflate.thirdSection.addView(third.binding().getRoot());
        themedSheetDialog.setContentView(inflate.getRoot());
        themedSheetDialog.setCanceledOnTouchOutside(true);
        themedSheetDialog.getBehavior().setSkipCollapsed(true);
        Window window = themedSheetDialog.getWindow();
        if (window != null) {
            window.clearFlags(512);
        }
        // The dialog's own context, so the display metrics follow the dialog's theme context.
        INSTANCE.applyRoundedBackground(themedSheetDialog.getContext(), themedSheetDialog);
        themedSheetDialog.show();
        inflate.getRoot().post(() -> {
            View view = inflate.secondSection;
            view.setPadding(view.getPaddingLeft(), inflate.secondSection.getPaddingTop(), inflate.secondSection.getPaddingRight(), inflate.secondSection.getPaddingBottom() + inflate.thirdSection.getHeight());
            setupPeekHeightDefaults$default(INSTANCE, themedSheetDialog, z, false, 4, null);
        });
        return themedSheetDialog;
    }

    /**
     * The negative button reports Pending.
     */
    private static final void onNegativeClick(Function2 function2, BottomSheetDialog bottomSheetDialog, View view) {
        function2.invoke(SheetOption.Pending.INSTANCE, bottomSheetDialog);
    }

    /**
     * The close button reports Deferred2, the same option as a plain dismissal.
     */
    private static final void onCloseClick(Function2 function2, BottomSheetDialog bottomSheetDialog, View view) {
        function2.invoke(SheetOption.Deferred2.INSTANCE, bottomSheetDialog);
    }

    private static final void onDismissClick(Function2 function2, BottomSheetDialog bottomSheetDialog, DialogInterface dialogInterface) {
        function2.invoke(SheetOption.Deferred2.INSTANCE, bottomSheetDialog);
    }

    /**
     * Maps every way out of the sheet to a SheetOption, passed to function2 with the dialog:
     * positive gives Confirmed, negative gives Pending, and close or any dismissal gives
     * Deferred2. The dismiss listener fires on every dismissal, so a callback that dismisses the
     * dialog after Confirmed or Pending is called a second time with Deferred2. It also replaces
     * any dismiss listener set earlier on the dialog, and null texts become "". Returns Unit so it
     * can act as a BindingSpec function.
     */
    public static Unit bindButtons(SheetOption.Dismissed dismissed, final int i, String str, final int i2, String str2, final String str3, final Activity activity, final Function2 function2, BottomSheetButtonsBinding bottomSheetButtonsBinding, final BottomSheetDialog bottomSheetDialog) {
        bottomSheetButtonsBinding.buttons.setButtonItem(new BottomSheetButtonItem(dismissed));
        bottomSheetButtonsBinding.buttons.setNegativeStyleId(i);
        bottomSheetButtonsBinding.buttons.setNegativeText(str != null ? str : "");
        bottomSheetButtonsBinding.buttons.setPositiveStyleId(i2);
        bottomSheetButtonsBinding.buttons.setPositiveText(str2 != null ? str2 : "");
        bottomSheetButtonsBinding.buttons.getPositiveView().setOnClickListener(view -> {
            function2.invoke(SheetOption.Confirmed.INSTANCE, bottomSheetDialog);
        });
        bottomSheetButtonsBinding.buttons.getNegativeView().setOnClickListener(view2 -> {
            onNegativeClick(function2, bottomSheetDialog, view2);
        });
        // The close button appears only for non-empty text; showSheet passes null, so it stays
        // hidden there.
        if (str3 == null || str3.length() == 0) {
            bottomSheetButtonsBinding.buttons.setVisibleClose(false);
        } else {
            bottomSheetButtonsBinding.buttons.setCloseText(str3);
            bottomSheetButtonsBinding.buttons.setCloseTextColor(activity.getColor(ColorRes.closeTextColor));
            bottomSheetButtonsBinding.buttons.setVisibleClose(true);
            bottomSheetButtonsBinding.buttons.getCloseView().setOnClickListener(view3 -> {
                onCloseClick(function2, bottomSheetDialog, view3);
            });
        }
        bottomSheetDialog.setOnDismissListener(dialogInterface -> {
            onDismissClick(function2, bottomSheetDialog, dialogInterface);
        });
        return Unit.INSTANCE;
    }

    /**
     * Caption and title are each visible only when non-empty. A null text leaves the view's text
     * unchanged, while an empty string is still set. The caption colour is resolved from the
     * item's colour resource on every call.
     */
    public static Unit bindText(BottomSheetHeaderLayoutItem bottomSheetHeaderLayoutItem, BottomSheetNonDismissHeaderBinding bottomSheetNonDismissHeaderBinding, BottomSheetDialog bottomSheetDialog) {
        TextView textView = bottomSheetNonDismissHeaderBinding.captionView;
        CharSequence captionText = bottomSheetHeaderLayoutItem.getCaptionText();
        ViewUtils.setVisible(textView, !(captionText == null || captionText.length() == 0));
        if (captionText != null) {
            bottomSheetNonDismissHeaderBinding.captionView.setText(captionText);
        }
        bottomSheetNonDismissHeaderBinding.captionView.setTextColor(ContextCompat.getColor(bottomSheetNonDismissHeaderBinding.captionView.getContext(), bottomSheetHeaderLayoutItem.getCaptionColor()));
        TextView textView2 = bottomSheetNonDismissHeaderBinding.titleView;
        CharSequence titleText = bottomSheetHeaderLayoutItem.getTitleText();
        ViewUtils.setVisible(textView2, !(titleText == null || titleText.length() == 0));
        if (titleText != null) {
            bottomSheetNonDismissHeaderBinding.titleView.setText(titleText);
        }
        bottomSheetNonDismissHeaderBinding.titleView.setTextAppearance(bottomSheetHeaderLayoutItem.getTitleStyle());
        bottomSheetNonDismissHeaderBinding.titleView.setGravity(bottomSheetHeaderLayoutItem.getTitleGravity());
        return Unit.INSTANCE;
    }

    /**
     * Show-listener entry that repeats setupBottomSheet once the sheet view exists.
     */
    public static void setupOnShow(BottomSheetDialog bottomSheetDialog, boolean z, DialogInterface dialogInterface) {
        INSTANCE.setupBottomSheet(bottomSheetDialog, z);
    }

    /**
     * Wires four triggers that refit the sheet through applyFittedHeight: the show listener, up to
     * four global layout passes, every inset dispatch, and each regain of window focus. They share
     * per-call state: intHolder holds the last applied height, mutableValue the running animator,
     * and intHolder3 that animator's target. A later call creates fresh state and replaces the
     * show, inset and focus listeners, while earlier layout listeners stay until their passes run
     * out.
     */
    private final void setupBottomSheet(BottomSheetDialog bottomSheetDialog, boolean z) {
        final FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout == null) {
            // The sheet view does not exist until the dialog is shown
            bottomSheetDialog.setOnShowListener(dialogInterface -> {
                setupOnShow(bottomSheetDialog, z, dialogInterface);
            });
            return;
        }
        final BottomSheetBehavior from = BottomSheetBehavior.from(frameLayout);
        final NestedScrollView nestedScrollView = (NestedScrollView) frameLayout.findViewById(ViewIds.bottomSheetScroll);
        final IntHolder intHolder = new IntHolder();
        // -1 means no height has been applied yet, so the first fit never takes the "same height"
        // shortcut.
        intHolder.value = -1;
        final MutableValue<ValueAnimator> mutableValue = new MutableValue<>();
        IntHolder intHolder2 = new IntHolder();
        intHolder2.value = -1;
        final IntHolder intHolder3 = intHolder2;
        // When reached through setupOnShow, the dialog is already showing, so this fires only on a
        // later show; the layout, inset and focus triggers cover the current one.
        bottomSheetDialog.setOnShowListener(dialogInterface -> {
            postFitHeight(frameLayout, z, intHolder, from, bottomSheetDialog, mutableValue, intHolder3, nestedScrollView, dialogInterface);
        });
        ViewTreeObserver viewTreeObserver = frameLayout.getViewTreeObserver();
        IntHolder intHolder4 = new IntHolder();
        // Four layout passes; SheetLayoutListener counts down and removes itself.
        intHolder4.value = 4;
        SheetLayoutListener sheetLayoutListener = new SheetLayoutListener(intHolder4, viewTreeObserver, frameLayout, z, intHolder, from, bottomSheetDialog, mutableValue, intHolder3, nestedScrollView);
        IntHolder intHolder5 = intHolder;
        IntHolder intHolder6 = intHolder3;
        viewTreeObserver.addOnGlobalLayoutListener(sheetLayoutListener);
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout, (view, windowInsetsCompat) -> {
            return onSheetInsets(z, intHolder5, from, frameLayout, bottomSheetDialog, mutableValue, intHolder6, nestedScrollView, view, windowInsetsCompat);
        });
        // Forces an inset dispatch so the listener above runs at least once for this wiring.
        ViewCompat.requestApplyInsets(frameLayout);
        Window window = bottomSheetDialog.getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        ViewTreeObserver viewTreeObserver2 = decorView != null ? decorView.getViewTreeObserver() : null;
        if (viewTreeObserver2 != null) {
            // Refits whenever the window regains focus; focus loss is ignored.
            // One focus listener per window: the one from an earlier call is replaced.
            Object previousFocusListener = decorView.getTag(R.id.design_bottom_sheet);
            if (previousFocusListener instanceof ViewTreeObserver.OnWindowFocusChangeListener) {
                viewTreeObserver2.removeOnWindowFocusChangeListener((ViewTreeObserver.OnWindowFocusChangeListener) previousFocusListener);
            }
            ViewTreeObserver.OnWindowFocusChangeListener focusListener = hasFocus -> {
                applyFittedHeightIfShown(z, intHolder5, from, frameLayout, bottomSheetDialog, mutableValue, intHolder6, nestedScrollView, hasFocus);
            };
            // The view id constant only serves as a tag key on the decor view, holding the
            // listener to remove on the next call.
            decorView.setTag(R.id.design_bottom_sheet, focusListener);
            viewTreeObserver2.addOnWindowFocusChangeListener(focusListener);
        }
    }

    /**
     * Refits and repads on every inset change, then returns the insets unchanged so children still
     * receive them.
     */
    public static WindowInsetsCompat onSheetInsets(boolean z, IntHolder intHolder, BottomSheetBehavior bottomSheetBehavior, FrameLayout frameLayout, BottomSheetDialog bottomSheetDialog, MutableValue mutableValue, IntHolder intHolder2, NestedScrollView nestedScrollView, View view, WindowInsetsCompat windowInsetsCompat) {
        applyFittedHeight(z, intHolder, bottomSheetBehavior, frameLayout, bottomSheetDialog, mutableValue, intHolder2, nestedScrollView);
        updateScrollPadding(frameLayout, nestedScrollView);
        return windowInsetsCompat;
    }

    /**
     * Posted so the fit runs after the layout caused by show(); before that, parent and root
     * heights can be 0 and computeAvailableHeight would return 0, which skips the fit.
     */
    public static void postFitHeight(final FrameLayout frameLayout, final boolean z, final IntHolder intHolder, final BottomSheetBehavior bottomSheetBehavior, final BottomSheetDialog bottomSheetDialog, final MutableValue mutableValue, final IntHolder intHolder2, final NestedScrollView nestedScrollView, DialogInterface dialogInterface) {
        frameLayout.post(() -> {
            applyFitted(z, intHolder, bottomSheetBehavior, frameLayout, bottomSheetDialog, mutableValue, intHolder2, nestedScrollView);
        });
    }

    public static void applyFittedHeightIfShown(boolean z, IntHolder intHolder, BottomSheetBehavior bottomSheetBehavior, FrameLayout frameLayout, BottomSheetDialog bottomSheetDialog, MutableValue mutableValue, IntHolder intHolder2, NestedScrollView nestedScrollView, boolean z2) {
        if (z2) {
            applyFittedHeight(z, intHolder, bottomSheetBehavior, frameLayout, bottomSheetDialog, mutableValue, intHolder2, nestedScrollView);
        }
    }

    /**
     * Public entry to applyFittedHeight for SheetLayoutListener.
     */
    public static final void applyFitted(boolean z, IntHolder intHolder, BottomSheetBehavior bottomSheetBehavior, FrameLayout frameLayout, BottomSheetDialog bottomSheetDialog, MutableValue mutableValue, IntHolder intHolder2, NestedScrollView nestedScrollView) {
        applyFittedHeight(z, intHolder, bottomSheetBehavior, frameLayout, bottomSheetDialog, mutableValue, intHolder2, nestedScrollView);
    }

    /**
     * Chooses the sheet height and applies it directly or by animation. The available height is
     * the root height minus the larger of the status-bar and cutout top insets. With z it is used
     * as is; otherwise the measured content capped by it is used. Example: root 2400 with cutout
     * 100 gives 2300, and content 900 plus 32 navigation padding gives 932. Shrinking, a dialog
     * not yet showing or a sheet not yet laid out get the height at once. Growing a visible sheet
     * animates over 220 ms.
     */
    private static final void applyFittedHeight(boolean z, IntHolder intHolder, BottomSheetBehavior<FrameLayout> bottomSheetBehavior, FrameLayout frameLayout, BottomSheetDialog bottomSheetDialog, MutableValue<ValueAnimator> mutableValue, IntHolder intHolder2, NestedScrollView nestedScrollView) {
        int computeAvailableHeight = computeAvailableHeight(frameLayout);
        // Nothing is laid out to measure against yet; a later trigger retries.
        if (computeAvailableHeight <= 0) {
            return;
        }
        int computeTargetHeight = computeTargetHeight(z, frameLayout, nestedScrollView, bottomSheetDialog, computeAvailableHeight);
        if (!z) {
            computeAvailableHeight = computeTargetHeight;
        }
        if (computeAvailableHeight <= 0) {
            return;
        }
        // A running animation heading above the new height is stopped so it cannot overwrite it.
        ValueAnimator runningAnimator = mutableValue.value;
        if (runningAnimator != null && runningAnimator.isRunning() && computeAvailableHeight < intHolder2.value) {
            // cancel() also calls onAnimationEnd, which records the abandoned target as
            // intHolder's last height and resets intHolder2 to -1.
            runningAnimator.cancel();
        }
        // Same height as last applied: only fitToContents and the expanded state are set again,
        // with no layout change, so repeated triggers cost little.
        if (intHolder.value == computeAvailableHeight) {
            bottomSheetBehavior.setFitToContents(true);
            bottomSheetBehavior.setState(3);
            return;
        }
        int height = frameLayout.getHeight();
        // The height is set directly when the dialog is not showing, the sheet has no height yet,
        // or the new height is not taller, e.g. 1400 → 932.
        if (!bottomSheetDialog.isShowing() || height <= 0 || computeAvailableHeight <= height) {
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = computeAvailableHeight;
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.requestLayout();
            intHolder.value = computeAvailableHeight;
            bottomSheetBehavior.setFitToContents(true);
            bottomSheetBehavior.setState(3);
            updateScrollPadding(frameLayout, nestedScrollView);
            return;
        }
        ValueAnimator valueAnimator = mutableValue.value;
        // An animation already heading to this height or a taller one is left to finish.
        if (valueAnimator != null && valueAnimator.isRunning() && computeAvailableHeight <= intHolder2.value) {
            return;
        }
        ValueAnimator valueAnimator2 = mutableValue.value;
        // Its end listener resets intHolder2, so the new target is stored only after this cancel.
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
        }
        final int targetHeight = computeAvailableHeight;
        // Animates from the current to the new height, e.g. 932 → 1400, slowing toward the end.
        final ValueAnimator ofInt = ValueAnimator.ofInt(height, computeAvailableHeight);
        ofInt.setDuration(220L);
        ofInt.setInterpolator(new DecelerateInterpolator());
        ofInt.addUpdateListener(animation -> {
            applyAnimatedHeight(frameLayout, nestedScrollView, animation);
        });
        // Runs on completion or cancel: records the final height, restores the expanded state,
        // marks no animation in flight and repads.
        ofInt.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                intHolder.value = targetHeight;
                bottomSheetBehavior.setFitToContents(true);
                bottomSheetBehavior.setState(3);
                intHolder2.value = -1;
                SheetDialogs.applyScrollPadding(frameLayout, nestedScrollView);
            }
        });
        mutableValue.value = ofInt;
        intHolder2.value = computeAvailableHeight;
        ofInt.start();
    }

    /**
     * Each frame writes the animated height and repads, so the padding follows the sheet as it
     * grows.
     */
    private static final void applyAnimatedHeight(FrameLayout frameLayout, NestedScrollView nestedScrollView, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        int intValue = ((Integer) animatedValue).intValue();
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = intValue;
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.requestLayout();
        updateScrollPadding(frameLayout, nestedScrollView);
    }

    /**
     * Entry used by the animator's end listener.
     */
    public static final void applyScrollPadding(FrameLayout frameLayout, NestedScrollView nestedScrollView) {
        updateScrollPadding(frameLayout, nestedScrollView);
    }

    /**
     * Measures the scroll view's first child at an exact width and at most i pixels tall. The
     * width comes from the first of sheet, scroll view, decor view or root view that has a
     * positive width. It returns 0 when there is no child, i ≤ 0 or no width is known, which
     * computeTargetHeight raises to a 1-pixel minimum. Calling measure overwrites the child's
     * measured size until the next layout.
     */
    private static final int measureContentHeight(NestedScrollView nestedScrollView, FrameLayout frameLayout, BottomSheetDialog bottomSheetDialog, int i) {
        int i2;
        int i3;
        View view = nestedScrollView != null ? nestedScrollView.getChildAt(0) : null;
        if (view == null || i <= 0) {
            return 0;
        }
        if (frameLayout.getWidth() > 0) {
            i3 = frameLayout.getWidth();
        } else if (nestedScrollView.getWidth() > 0) {
            i3 = nestedScrollView.getWidth();
        } else {
            Window window = bottomSheetDialog.getWindow();
            View decorView;
            if (((window == null || (decorView = window.getDecorView()) == null) ? 0 : decorView.getWidth()) > 0) {
                i2 = bottomSheetDialog.getWindow().getDecorView().getWidth();
            } else {
                i2 = frameLayout.getRootView().getWidth() > 0 ? frameLayout.getRootView().getWidth() : 0;
            }
            i3 = i2;
        }
        int i4 = i3;
        if (i4 <= 0) {
            return 0;
        }
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is MeasureSpec.AT_MOST.
        view.measure(View.MeasureSpec.makeMeasureSpec(i4, 1073741824), View.MeasureSpec.makeMeasureSpec(i, Integer.MIN_VALUE));
        return view.getMeasuredHeight();
    }

    /**
     * With z, the available height i is returned unchanged. Otherwise, paddingBottom is the
     * navigation-bar height minus what the container's first child already pads, and bottomGap is
     * how much shorter the sheet's parent is than the root below the top inset. Example: root
     * 2400, top inset 100 and parent 2300 give gap 0; a 48 bar and 16 child padding give 32, so
     * content 900 becomes 932. With a 2252 parent the gap is 48 ≥ 47 and 900 is kept. The result
     * lies between 1 and i.
     */
    private static final int computeTargetHeight(boolean z, FrameLayout frameLayout, NestedScrollView nestedScrollView, BottomSheetDialog bottomSheetDialog, int i) {
        if (z) {
            return i;
        }
        int contentHeight = measureContentHeight(nestedScrollView, frameLayout, bottomSheetDialog, i);
        ViewGroup viewGroup = (ViewGroup) frameLayout.findViewById(R.id.container);
        View child = viewGroup != null && viewGroup.getChildCount() > 0 ? viewGroup.getChildAt(0) : null;
        int childPaddingBottom = child != null ? child.getPaddingBottom() : 0;
        int navigationBarHeight = getNavigationBarHeight(frameLayout);
        int paddingBottom = Math.max(navigationBarHeight - childPaddingBottom, 0);
        ViewParent parent = frameLayout.getParent();
        int height = parent instanceof ViewGroup ? ((ViewGroup) parent).getHeight() : 0;
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(frameLayout);
        Insets statusBars = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()) : null;
        Insets displayCutout = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.displayCutout()) : null;
        // The top inset is the larger of the status-bar and cutout insets; missing root insets
        // count as 0.
        int i2 = Math.max(statusBars != null ? statusBars.top : 0, displayCutout != null ? displayCutout.top : 0);
        int bottomGap = Math.max(Math.max(frameLayout.getRootView().getHeight() - i2, 0) - height, 0);
        // Room for the navigation bar is only added when the sheet's parent does not already leave it free
        return Math.min(bottomGap >= navigationBarHeight - 1 ? Math.max(contentHeight, 1) : Math.max(contentHeight + paddingBottom, 1), i);
    }

    /**
     * Returns 0 until the parent has a height (or the root, when the parent is not a ViewGroup).
     * Otherwise it returns the root height minus the top inset, e.g. 2400 − max(80, 100) = 2300,
     * never below 0.
     */
    private static final int computeAvailableHeight(FrameLayout frameLayout) {
        ViewParent parent = frameLayout.getParent();
        View view = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if ((view == null ? frameLayout.getRootView() : view).getHeight() <= 0) {
            return 0;
        }
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(frameLayout);
        Insets statusBars = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()) : null;
        Insets displayCutout = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.displayCutout()) : null;
        int i = Math.max(statusBars != null ? statusBars.top : 0, displayCutout != null ? displayCutout.top : 0);
        return Math.max(frameLayout.getRootView().getHeight() - i, 0);
    }

    /**
     * Uses the same gap test as computeTargetHeight. When the parent does not leave the navigation
     * bar free, the scroll view gets bottom padding of bar height minus the container child's
     * padding (48 − 16 = 32); otherwise it gets 0.
     */
    private static final void updateScrollPadding(FrameLayout frameLayout, NestedScrollView nestedScrollView) {
        int navigationBarHeight = getNavigationBarHeight(frameLayout);
        ViewGroup container = (ViewGroup) frameLayout.findViewById(R.id.container);
        View child = container != null && container.getChildCount() > 0 ? container.getChildAt(0) : null;
        int childPaddingBottom = child != null ? child.getPaddingBottom() : 0;
        int i = 0;
        ViewParent parent = frameLayout.getParent();
        int height = parent instanceof ViewGroup ? ((ViewGroup) parent).getHeight() : 0;
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(frameLayout);
        Insets statusBars = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()) : null;
        Insets displayCutout = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.displayCutout()) : null;
        int i2 = Math.max(statusBars != null ? statusBars.top : 0, displayCutout != null ? displayCutout.top : 0);
        int max = Math.max(frameLayout.getRootView().getHeight() - i2, 0) - height;
        // Pad the scroll content when the sheet extends under the navigation bar
        if (Math.max(max, 0) < navigationBarHeight - 1) {
            i = Math.max(navigationBarHeight - childPaddingBottom, 0);
        }
        // Padding is only written when it changes; this also ends the cycle started by
        // requestApplyInsets, which leads back here through onSheetInsets.
        if (nestedScrollView == null || nestedScrollView.getPaddingBottom() == i) {
            return;
        }
        nestedScrollView.setPadding(nestedScrollView.getPaddingLeft(), nestedScrollView.getPaddingTop(), nestedScrollView.getPaddingRight(), i);
        nestedScrollView.requestApplyInsets();
    }

    /**
     * Uses the navigation-bar bottom inset, falls back to the tappable-element bottom inset when
     * that is 0, and returns 0 when no insets are attached.
     */
    private static final int getNavigationBarHeight(FrameLayout frameLayout) {
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(frameLayout);
        Insets navigationBars = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()) : null;
        int i = navigationBars != null ? navigationBars.bottom : 0;
        Insets tappableElement = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.tappableElement()) : null;
        int i2 = tappableElement != null ? tappableElement.bottom : 0;
        return i > 0 ? i : i2;
    }

    /**
     * Public entry for SheetLifecycleObserver.onStart.
     */
    public static final void showWhenReady(BooleanHolder booleanHolder, AppCompatActivity appCompatActivity, BooleanHolder booleanHolder2, ContentSheetDialog contentSheetDialog, boolean z, BooleanHolder booleanHolder3) {
        showIfReady(booleanHolder, appCompatActivity, booleanHolder2, contentSheetDialog, z, booleanHolder3);
    }

    /**
     * Gives up after dismissal or when the activity is finishing or destroyed. Otherwise it
     * records the attempt in booleanHolder2 even before the activity is started, so
     * SheetLifecycleObserver.onStart repeats it later. Once started, it wires fitting through
     * setupBottomSheet and requests a layout. show() runs only the first time, guarded by
     * booleanHolder3; later attempts redo the wiring without showing again.
     */
    private static final void showIfReady(BooleanHolder booleanHolder, AppCompatActivity appCompatActivity, BooleanHolder booleanHolder2, ContentSheetDialog contentSheetDialog, boolean z, BooleanHolder booleanHolder3) {
        if (booleanHolder.value || appCompatActivity.isFinishing() || appCompatActivity.isDestroyed()) {
            return;
        }
        booleanHolder2.value = true;
        if (appCompatActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            INSTANCE.setupBottomSheet(contentSheetDialog, z);
            FrameLayout frameLayout = (FrameLayout) contentSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                frameLayout.requestLayout();
            }
            if (booleanHolder3.value) {
                return;
            }
            booleanHolder3.value = true;
            contentSheetDialog.show();
        }
    }

    /**
     * Target of the posted show runnable.
     */
    private static final void showIfReadyLater(BooleanHolder booleanHolder, AppCompatActivity appCompatActivity, BooleanHolder booleanHolder2, ContentSheetDialog contentSheetDialog, boolean z, BooleanHolder booleanHolder3) {
        showIfReady(booleanHolder, appCompatActivity, booleanHolder2, contentSheetDialog, z, booleanHolder3);
    }

    /**
     * Marking the sheet dismissed makes later show attempts and image callbacks return early.
     * Removing all handler messages drops the queued show runnable; the image load is then cleared
     * and the lifecycle observer unregistered.
     */
    private static final void onSheetDismissed(BooleanHolder booleanHolder, Handler handler, BottomSheetContentBinding bottomSheetContentBinding, AppCompatActivity appCompatActivity, SheetLifecycleObserver sheetLifecycleObserver, DialogInterface dialogInterface) {
        booleanHolder.value = true;
        handler.removeCallbacksAndMessages(null);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        ImageView imageView = bottomSheetContentBinding.imageView;
        imageLoader.clear(imageView);
        appCompatActivity.getLifecycle().removeObserver(sheetLifecycleObserver);
    }
}
