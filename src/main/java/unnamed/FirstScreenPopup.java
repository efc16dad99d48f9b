package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvefen.memowidget.firstscreen.activities.FirstActivity;
import com.alvefen.memowidget.firstscreen.data.MemoGroupProviderItem;
import com.safedk.android.utils.Logger;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FirstScreenPopup {
   /**
    * Every resource, inflater, activity and analytics lookup goes through this fragment, so most
    * methods need it attached, since requireActivity throws IllegalStateException otherwise.
    */
   private final Fragment fragment;
   private final Function0<Integer> titleResProvider;
   /**
    * View providers are invoked when a popup is shown rather than captured here, so the popup
    * always uses the fragment's current views.
    */
   private final Function0<ConstraintLayout> parentLayoutProvider;
   private final Function0<TextView> textViewProvider;
   private final Function0<ImageView> anchorViewProvider;
   /**
    * Receives a key and an optional bundle; navigateToStartScreens sends it two keys in order,
    * each with a null bundle.
    */
   private final Function2<String, Bundle, Unit> navigator;
   /**
    * Non-null while a popup built by createPopupWindow is treated as open; dismissPopup always
    * resets it to null.
    */
   private PopupWindow popupWindow;
   /**
    * Wall-clock time of the last dismissPopup, or 0 once consumeRecentDismiss has swallowed the
    * call that followed it.
    */
   private long lastDismissTime;

   public FirstScreenPopup(Fragment fragment, Function0<Integer> titleResProvider, Function0<? extends ConstraintLayout> parentLayoutProvider, Function0<? extends TextView> textViewProvider, Function0<? extends ImageView> anchorViewProvider, Function2<? super String, ? super Bundle, Unit> navigator) {
      this.fragment = fragment;
      this.titleResProvider = titleResProvider;
      this.parentLayoutProvider = (Function0<ConstraintLayout>)parentLayoutProvider;
      this.textViewProvider = (Function0<TextView>)textViewProvider;
      this.anchorViewProvider = (Function0<ImageView>)anchorViewProvider;
      this.navigator = (Function2<String, Bundle, Unit>)navigator;
   }

   /**
    * Toggles the add menu: a call while it is open only dismisses it, and a call within 200 ms
    * after a dismiss does nothing.
    */
   public final void showAddMenu() {
      if (this.popupWindow != null) {
         this.dismissPopup();
      } else {
         if (!this.consumeRecentDismiss()) {
            // The two-line layout carries two clickable rows, add_memo_item and add_todo_item,
            // each wired below to its own action.
            View view = this.createDualTextView(Strings.add_menu_big_text, Strings.add_menu_small_text);
            // Only the right edge gets padding; the pixel dimension is truncated to int by the
            // cast.
            view.setPadding(0, 0, (int)this.fragment.getResources().getDimension(Dimens.popup_padding_end), 0);
            ((LinearLayout)view.findViewById(ViewIds.add_memo_item)).setOnClickListener(clicked -> onAddMemoClicked(this, clicked));
            ((LinearLayout)view.findViewById(ViewIds.add_todo_item)).setOnClickListener(clicked -> onAddTodoClicked(this, clicked));
            // Mask 6 sets bits 2 and 4, so both width and height fall back to -2 (WRAP_CONTENT)
            // and the window sizes itself to the view.
            createPopupWindow$default(this, view, 0, 0, 6, null);
            PopupWindow popup = this.popupWindow;
            if (popup != null) {
               // Drops below the anchor image with no horizontal shift and a vertical offset of
               // popup_offset_y.
               popup.showAsDropDown(this.anchorViewProvider.invoke(), 0, (int)this.fragment.getResources().getDimension(Dimens.popup_offset_y));
            }

            return;
         }

      }
   }

   // True when the popup was dismissed less than 200 ms ago, so the same tap does not reopen it
   private final boolean consumeRecentDismiss() {
      long dismissTime = this.lastDismissTime;
      // Example: a dismiss at 10,000 ms and a tap at 10,150 ms differ by 150, below 200, so the
      // show call is skipped; a lastDismissTime of 0 never matches.
      if (dismissTime > 0L && Math.abs(dismissTime - System.currentTimeMillis()) < 200L) {
         // Clearing the time means only the first call after a dismiss is swallowed, so a later
         // tap opens the menu again.
         this.lastDismissTime = 0L;
         return true;
      }
      return false;
   }

   private final void addMemo() {
      DeepLinkLauncher launcher = DeepLinkLauncher.INSTANCE;
      // The add-memo URI is opened in the fragment's activity, and the action is logged only if
      // the launch call returns without throwing.
      launcher.openUriOrDefault(this.fragment.requireActivity(), launcher.getAddMemoUri());
      this.trackMenuAction("add_memo");
   }

   private final void addTodo() {
      DeepLinkLauncher launcher = DeepLinkLauncher.INSTANCE;
      launcher.openUriOrDefault(this.fragment.requireActivity(), launcher.getAddTodoUri());
      this.trackMenuAction("add_todo");
   }

   public final void showSettingsMenu() {
      if (this.popupWindow != null) {
         this.dismissPopup();
      } else {
         if (!this.consumeRecentDismiss()) {
            // Mask 6 leaves backgroundColor and layoutRes null, so the default item layout and the
            // popup_background color are used.
            View view = createMenuItemView$default(this, Strings.settings_menu, null, null, 6, null);
            view.setPadding(0, 0, (int)this.fragment.getResources().getDimension(Dimens.popup_padding_end), 0);
            // Here the whole item view is the click target, unlike the add menu's separate rows.
            view.setOnClickListener(clicked -> onSettingsClicked(this, clicked));
            createPopupWindow$default(this, view, 0, 0, 6, null);
            PopupWindow popup = this.popupWindow;
            if (popup != null) {
               popup.showAsDropDown(this.anchorViewProvider.invoke(), 0, (int)this.fragment.getResources().getDimension(Dimens.popup_offset_y));
            }

            return;
         }

      }
   }

   private final void openSettings() {
      DeepLinkLauncher.INSTANCE.openFirstSettingSafely(this.fragment.requireActivity());
      this.trackMenuAction("setting");
   }

   /**
    * Does nothing once the fragment is detached; otherwise it toggles like the other show methods
    * but centers the popup in the parent layout.
    */
   public final void showItemMenu(View anchor, int position, MemoGroupProviderItem memoData) {
      if (this.fragment.isAdded()) {
         if (this.popupWindow != null) {
            this.dismissPopup();
         } else {
            if (!this.consumeRecentDismiss()) {
               View view = createMenuItemView$default(this, Strings.item_menu, null, null, 6, null);
               // memoData is captured by the listener, so a click opens the memo whose idx it
               // holds and logs "menu:app".
               view.setOnClickListener(clicked -> onAppItemClicked(this, memoData, clicked));
               createPopupWindow$default(this, view, 0, 0, 6, null);
               this.fragment.getResources().getDimension(Dimens.item_menu_offset);
               PopupWindow popup = this.popupWindow;
               if (popup != null) {
                  // Gravity 17 is Gravity.CENTER, so with zero offsets the popup sits in the
                  // middle of the parent layout.
                  popup.showAtLocation(this.parentLayoutProvider.invoke(), 17, 0, 0);
               }

               return;
            }

         }
      }
   }

   /**
    * Launches the main deep link in the fragment's activity and logs "menu:main" without touching
    * any open popup.
    */
   public final void openMainScreen() {
      DeepLinkLauncher launcher = DeepLinkLauncher.INSTANCE;
      launcher.openUriOrDefault(this.fragment.requireActivity(), launcher.getMainUri());
      this.trackMenuAction("main");
   }

   /**
    * Overwrites popupWindow with a new window around the view; the show methods only reach here
    * when popupWindow is already null.
    */
   private final void createPopupWindow(View view, int width, int height) {
      PopupWindow popup = new PopupWindow(view, width, height);
      this.popupWindow = popup;
      popup.setAnimationStyle(-1);
      // Being outside-touchable with a background set lets touches beyond the window reach the
      // interceptor as ACTION_OUTSIDE.
      popup.setOutsideTouchable(true);
      popup.setBackgroundDrawable(new BitmapDrawable());
      // The interceptor dismisses through dismissPopup, which stamps the time that
      // consumeRecentDismiss uses to ignore the tap that closed the popup.
      popup.setTouchInterceptor((touched, event) -> onPopupTouch(this, touched, event));
   }

   static void createPopupWindow$default(FirstScreenPopup popup, View view, int width, int height, int mask, Object unused) {
      // Bit 2 means width was omitted and bit 4 means height was omitted; each omitted size
      // becomes -2 (WRAP_CONTENT), so with mask 6 any passed width and height are ignored.
      popup.createPopupWindow(view, (mask & 2) != 0 ? -2 : width, (mask & 4) != 0 ? -2 : height);
   }

   private final void dialPhone() {
      try {
         // ACTION_DIAL with an empty tel: URI opens the dialer with no number filled in.
         Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"));
         // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the dialer opens in its own task while the host
         // activity is finished.
         intent.addFlags(268435456);
         startActivitySafely(this.fragment, intent);
         // finish runs only if starting the dialer did not throw; any exception in this block is
         // swallowed silently.
         this.fragment.requireActivity().finish();
      } catch (Exception ignored) {
      }

   }

   public final void applyBackground(View view, Drawable drawable) {
      view.setBackground(drawable);
   }

   /**
    * dismiss is called only when the fragment is attached and the window is showing, but
    * popupWindow is always cleared and the time stamped, so the next show call within 200 ms is
    * skipped even if nothing was visible.
    */
   public final void dismissPopup() {
      if (this.fragment.isAdded()) {
         PopupWindow popup = this.popupWindow;
         if (popup != null && popup.isShowing()) {
            PopupWindow current = this.popupWindow;
            if (current != null) {
               current.dismiss();
            }
         }
      }

      this.popupWindow = null;
      this.lastDismissTime = System.currentTimeMillis();
   }

   /**
    * Returns the activity only when the fragment is attached and has a view and the activity is
    * neither finishing nor destroyed; otherwise null, which turns unlockScreen into a no-op.
    */
   private final Activity getActiveActivity() {
      Activity activity = this.fragment.getActivity();
      if (activity == null) {
         return null;
      }
      if (this.fragment.isAdded() && this.fragment.getView() != null && !activity.isFinishing() && !activity.isDestroyed()) {
         return activity;
      }
      return null;
   }

   /**
    * When OsVersions.isOreoOrAbove holds, finishes the activity if there is no KeyguardManager or
    * the device is not locked; otherwise it asks the system to dismiss the keyguard. Earlier
    * versions add the dismiss-keyguard window flag and navigate at once.
    */
   public final void unlockScreen() {
      TraceLog.log("::::callUnlockScreen");
      Activity activity = this.getActiveActivity();
      if (activity == null) {
         return;
      }
      if (OsVersions.isOreoOrAbove()) {
         KeyguardManager manager = DeepLinkLauncher.INSTANCE.getKeyguardManager(activity);
         if (manager == null) {
            activity.finish();
            return;
         }

         if (!manager.isKeyguardLocked()) {
            activity.finish();
            DebugLog.d("TAG", ":::isKeyguardLocked");
            return;
         }

         // Cancellation only logs, so the user stays on this screen, while success and error both
         // continue to navigateToStartScreens.
         manager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
            @Override
            public void onDismissCancelled() {
               super.onDismissCancelled();
               DebugLog.d("TAG", ":::onDismissCancelled");
            }

            @Override
            public void onDismissError() {
               super.onDismissError();
               FirstScreenPopup.navigateAfterUnlock(FirstScreenPopup.this);
               DebugLog.d("TAG", ":::onDismissError");
            }

            @Override
            public void onDismissSucceeded() {
               super.onDismissSucceeded();
               FirstScreenPopup.navigateAfterUnlock(FirstScreenPopup.this);
               DebugLog.d("TAG", ":::onDismissSucceeded");
            }
         });
         return;
      }
      Window window = activity.getWindow();
      if (window != null) {
         // 4194304 is WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, applied to this activity's
         // window.
         window.addFlags(4194304);
      }

      this.navigateToStartScreens();
   }

   /**
    * Sends the remove-home-watcher key before the finish key; both keys come from
    * FirstActivity.Companion and carry no bundle.
    */
   private final void navigateToStartScreens() {
      Function2<String, Bundle, Unit> navigator = this.navigator;
      FirstActivity.Companion helper = FirstActivity.Companion;
      navigator.invoke(helper.getRemoveHomeWatcherKey(), null);
      this.navigator.invoke(helper.getFinishKey(), null);
   }

   /**
    * Opens the dialer, first asking the system to dismiss the keyguard when
    * OsVersions.isOreoOrAbove holds, and dialing at once when no KeyguardManager is available. A
    * cancelled dismissal dials nothing. An IllegalStateException, such as requireActivity on a
    * detached fragment, is printed and ignored.
    */
   public final void launchWithKeyguardDismiss() {
      try {
         if (OsVersions.isOreoOrAbove()) {
            DeepLinkLauncher launcher = DeepLinkLauncher.INSTANCE;
            if (launcher.getKeyguardManager(this.fragment.requireActivity()) == null) {
               this.dialPhone();
               return;
            }

            KeyguardManager manager = launcher.getKeyguardManager(this.fragment.requireActivity());
            if (manager != null) {
               // Both the success and the error callbacks dial; cancellation falls through to the
               // default behavior only.
               manager.requestDismissKeyguard(this.fragment.requireActivity(), new KeyguardManager.KeyguardDismissCallback() {
                  @Override
                  public void onDismissCancelled() {
                     super.onDismissCancelled();
                  }

                  @Override
                  public void onDismissError() {
                     super.onDismissError();
                     FirstScreenPopup.dialAfterDismiss(FirstScreenPopup.this);
                  }

                  @Override
                  public void onDismissSucceeded() {
                     super.onDismissSucceeded();
                     FirstScreenPopup.dialAfterDismiss(FirstScreenPopup.this);
                  }
               });
            }

            return;
         }
         // dialPhone starts the dialer and finishes the activity unless it throws; the window flag
         // and the finish below run either way.
         this.dialPhone();

         Window window = this.fragment.requireActivity().getWindow();
         if (window != null) {
            window.addFlags(4194304);
         }

         this.fragment.requireActivity().finish();
      } catch (IllegalStateException e) {
         e.printStackTrace();
      }

   }

   /**
    * Skips everything once the activity is finishing. It prefers the first app CameraAppResolver
    * finds, launched by package; with none it falls back to the IMAGE_CAPTURE intent. The activity
    * finishes after the start call, and on any exception it is logged and the activity stays open.
    */
   public final void openImageCapture() {
      if (!this.fragment.requireActivity().isFinishing()) {
         try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            CameraAppResolver resolver = CameraAppResolver.INSTANCE;
            List<ResolveInfo> apps = resolver.findCameraApps(this.fragment.requireActivity());
            String packageName = null;
            // firstOrNull guards against both a null and an empty list, so first() below cannot
            // throw.
            if ((apps != null ? (ResolveInfo)CollectionsKt.firstOrNull(apps) : null) != null) {
               intent = new Intent("android.intent.action.MAIN");
               ResolveInfo info = CollectionsKt.first(apps);
               if (info != null) {
                  ActivityInfo activityInfo = info.activityInfo;
                  if (activityInfo != null) {
                     packageName = activityInfo.packageName;
                  }
               }

               // A null packageName leaves the intent without a package, and TextUtils.isEmpty
               // then also skips the launcher category.
               intent.setPackage(packageName);
               // Packages listed by getPackagesWithoutLauncher get no LAUNCHER category, so their
               // MAIN intent is not limited to launcher entries.
               if (!TextUtils.isEmpty(packageName) && !ArraysKt.contains(resolver.getPackagesWithoutLauncher(), packageName)) {
                  intent.addCategory("android.intent.category.LAUNCHER");
               }
            }

            startActivitySafely(this.fragment, intent);
            this.fragment.requireActivity().finish();
         } catch (Exception e) {
            DiagnosticLog.logException(e);
            e.printStackTrace();
         }

      }
   }

   /**
    * Logs category "first", action "action" and label "menu:" plus the action, for example
    * "menu:add_memo"; it is skipped when no tracker instance is returned.
    */
   public final void trackMenuAction(String action) {
      AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance(this.fragment.requireActivity());
      if (tracker != null) {
         tracker.logEvent("first", "action", "menu:" + action);
      }
   }

   /**
    * These static click targets take the popup explicitly and none of them dismisses the popup
    * itself.
    */
   public static void onAddMemoClicked(FirstScreenPopup popup, View view) {
      popup.addMemo();
   }

   public static void onAddTodoClicked(FirstScreenPopup popup, View view) {
      popup.addTodo();
   }

   public static void onAppItemClicked(FirstScreenPopup popup, MemoGroupProviderItem item, View view) {
      DeepLinkLauncher.INSTANCE.openMemoByIndex(popup.fragment.requireActivity(), item.idx);
      popup.trackMenuAction("app");
   }

   public static void onSettingsClicked(FirstScreenPopup popup, View view) {
      // 0 is PERMISSION_GRANTED, so the first-screen tooltip is hidden only while READ_PHONE_STATE
      // is missing; settings open in both cases.
      if (ContextCompat.checkSelfPermission(popup.fragment.requireActivity(), "android.permission.READ_PHONE_STATE") != 0) {
         MemoWidgetPrefs.PrefsHelper prefsHelper = MemoWidgetPrefs.Companion;
         FragmentActivity activity = popup.fragment.requireActivity();
         prefsHelper.hideFirstTooltip(activity);
      }

      popup.openSettings();
   }

   // Closes the popup on a touch outside of it (MotionEvent.ACTION_OUTSIDE)
   private static final boolean onPopupTouch(FirstScreenPopup popup, View view, MotionEvent event) {
      if (event.getAction() == 4) {
         popup.dismissPopup();
         // Returning true marks the outside touch as handled by the interceptor.
         return true;
      }
      return false;
   }

   /**
    * Static bridge so the keyguard callback can reach the private navigation method.
    */
   public static final void navigateAfterUnlock(FirstScreenPopup popup) {
      popup.navigateToStartScreens();
   }

   public static final void dialAfterDismiss(FirstScreenPopup popup) {
      popup.dialPhone();
   }

   /**
    * Writes a log line first, then returns without starting anything for a null intent.
    */
   public static void startActivitySafely(Fragment fragment, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      fragment.startActivity(intent);
   }

   /**
    * Inflates the two-text layout without a parent, tints its background view with the
    * popup_background color and fills both texts from string resources, skipping any text view
    * that is absent.
    */
   private final View createDualTextView(int bigText, int smallText) {
      LayoutInflater inflater = this.fragment.getLayoutInflater();
      Integer color = null;
      View view = inflater.inflate(Layouts.popup_dual_text_view, null);
      View background = view.findViewById(ViewIds.background);
      Context context = this.fragment.getContext();
      if (context != null) {
         color = ContextCompat.getColor(context, Colors.popup_background);
      }

      // With no context, the color stays null and the tint falls back to 0, which is fully
      // transparent.
      this.tintBackground(background, color != null ? color.intValue() : 0);
      TextView bigTextView = (TextView)view.findViewById(ViewIds.big_text);
      if (bigTextView != null) {
         bigTextView.setText(this.fragment.getString(bigText));
      }

      TextView smallTextView = (TextView)view.findViewById(ViewIds.small_text);
      if (smallTextView != null) {
         smallTextView.setText(this.fragment.getString(smallText));
      }

      return view;
   }

   static View createMenuItemView$default(FirstScreenPopup popup, int text, Integer backgroundColor, Integer layoutRes, int mask, Object unused) {
      // Bit 2 nulls backgroundColor and bit 4 nulls layoutRes, and createMenuItemView replaces
      // each null with its default.
      return popup.createMenuItemView(text, (mask & 2) != 0 ? null : backgroundColor, (mask & 4) != 0 ? null : layoutRes);
   }

   /**
    * A null layoutRes selects popup_menu_item_view and a null backgroundColor selects
    * popup_background; without a context that default is null too, and the tint becomes 0.
    */
   private final View createMenuItemView(int text, Integer backgroundColor, Integer layoutRes) {
      Integer defaultColor = null;
      View view;
      if (layoutRes == null) {
         view = this.fragment.getLayoutInflater().inflate(Layouts.popup_menu_item_view, null);
      } else {
         view = this.fragment.getLayoutInflater().inflate(layoutRes.intValue(), null);
      }

      View background = view.findViewById(ViewIds.background);
      Context context = this.fragment.getContext();
      if (context != null) {
         defaultColor = ContextCompat.getColor(context, Colors.popup_background);
      }

      if (backgroundColor == null) {
         backgroundColor = defaultColor;
      }

      this.tintBackground(background, backgroundColor != null ? backgroundColor.intValue() : 0);
      TextView textView = (TextView)view.findViewById(ViewIds.text);
      if (textView != null) {
         textView.setText(this.fragment.getString(text));
      }

      return view;
   }

   public final void tintBackground(View view, int color) {
      Drawable drawable = DrawableCompat.wrap(view.getBackground());
      // Mutating before tinting keeps the tint from reaching other views that share this
      // drawable's state.
      DrawableCompat.setTint(drawable.mutate(), color);
      this.applyBackground(view, drawable);
   }
}
