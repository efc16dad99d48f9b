package com.alvefen.memowidget.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.alvefen.memowidget.core.BaseFragment;
import com.alvefen.memowidget.core.activities.BaseDatabindingFragment;
import com.alvefen.memowidget.core.base.FragmentInfo;
import com.alvefen.memowidget.fragments.SettingAccountFragment;
import com.alvefen.memowidget.fragments.SettingFragment;
import com.alvefen.memowidget.fragments.SettingPinlockFragment;
import com.alvefen.memowidget.fragments.SettingSyncFragment;
import com.alvefen.memowidget.fragments.SubscriptionFragment;
import com.alvefen.memowidget.notice.FirestoreNoticeListFragment;
import com.alvefen.memowidget.ui.conflict.ConflictListFragment;
import com.alvefen.memowidget.ui.trash.TrashListFragment;

import unnamed.ActivityFragmentBinding;
import unnamed.BackPressUtils;
import unnamed.LayoutRes;
import kotlin.jvm.internal.Intrinsics;
import unnamed.QuickGuideConsent;
import unnamed.ViewIds;

/**
 * CommonFragmentActivity.java 설정, 공지사항, 동기화, 계정, PIN 잠금, 충돌 목록, 휴지통, 구독 Fragment를
 * 호스팅하는 액티비티입니다. 주요 기능: - Intent 엑스트라 또는 저장된 Bundle에서 표시할 Fragment 정보를 읽습니다. -
 * 광고 동의 결과에 따라 광고 뷰의 가시성을 제어합니다. - 구독 Fragment에서는 광고를 로드하지 않습니다. -
 * {@link BaseDatabindingFragment}와 \*\*Hilt \*\*를 기반으로 구축되었습니다.
 *
 */
public final class CommonFragmentActivity extends Hilt_CommonFragmentActivity
    implements BaseFragment.OnFragmentInteractionListener {

  /** 광고 표시 여부를 결정하는 플래그. 구독 Fragment 진입 시 `false`로 설정됩니다. */
  private boolean adEnabled = true;
  private boolean handlingBackPress;
  private ActivityFragmentBinding binding;
  /** 현재 호스팅하고 있는 메인 콘텐츠 Fragment. */
  private BaseDatabindingFragment currentFragment;
  /** Intent 또는 저장된 상태에서 전달받은 Fragment 관련 정보. */
  private FragmentInfo fragmentInfo;
  /** 자식 Fragment에게 전달할 데이터를 담는 Bundle. */
  private Bundle fragmentBundle;

  /**
   * 광고 뷰의 가시성을 제어하는 static 헬퍼 메서드.
   *
   * @param activity CommonFragmentActivity의 인스턴스
   * @param hide 뷰를 숨길지(`true`) 보여줄지(`false`) 여부
   */
  public static void setViewHidden(final CommonFragmentActivity activity, boolean hide) {
    if (hide) {
      activity.findViewById(ViewIds.include_ad).setVisibility(View.GONE);
    } else {
      activity.findViewById(ViewIds.include_ad).setVisibility(View.VISIBLE);
    }
  }

  /**
   * 광고 동의 처리를 시작하고, 결과에 따라 광고 뷰의 가시성을 바꿉니다.
   * 예외 발생 시 스택 트레이스를 출력합니다.
   */
  private void initAdConsent() {
    try {
      // The consent callback decides visibility: true hides the ad container (GONE), false shows
      // it. Any exception is only printed, so the screen still opens.
      QuickGuideConsent.requestConsent(this, hide -> setViewHidden(CommonFragmentActivity.this, hide));
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    // Extras overwrite the values restored from savedInstanceState only when the intent carries
    // extras. A missing key then sets that field to null.
    Bundle extras = intent != null ? intent.getExtras() : null;
    if (extras != null) {
      fragmentInfo = extras.getParcelable("fragmentInfo");
      fragmentBundle = extras.getBundle("bundleData");
    }
  }

  /**
   * 전달받은 Fragment 이름에 따라 해당 Fragment로 화면을 교체하고, 구독 Fragment 진입 시 광고를 비활성화합니다.
   *
   * @param fragment 표시할 Fragment의 클래스 이름
   */
  public final void replaceFragment(String fragment) {
    // Matches on simple class names, so the caller must pass the target's getSimpleName(). The
    // same string becomes the fragment tag.
    if (Intrinsics.areEqual(fragment, SettingFragment.class.getSimpleName())) {
      SettingFragment f = SettingFragment.companion.newInstance(fragmentBundle);
      currentFragment = f;
    } else if (Intrinsics.areEqual(fragment, FirestoreNoticeListFragment.class.getSimpleName())) {
      FirestoreNoticeListFragment f = FirestoreNoticeListFragment.FACTORY.newInstance(fragmentBundle);
      currentFragment = f;
    } else if (Intrinsics.areEqual(fragment, SettingSyncFragment.class.getSimpleName())) {
      SettingSyncFragment f = SettingSyncFragment.Companion.newInstance(fragmentBundle);
      currentFragment = f;
    } else if (Intrinsics.areEqual(fragment, SettingAccountFragment.class.getSimpleName())) {
      SettingAccountFragment f = SettingAccountFragment.Companion.newInstance(fragmentBundle);
      currentFragment = f;
    } else if (Intrinsics.areEqual(fragment, SettingPinlockFragment.class.getSimpleName())) {
      SettingPinlockFragment f = SettingPinlockFragment.Companion.newInstance(fragmentBundle);
      currentFragment = f;
    } else if (Intrinsics.areEqual(fragment, ConflictListFragment.class.getSimpleName())) {
      ConflictListFragment f = ConflictListFragment.Companion.newInstance(fragmentBundle);
      currentFragment = f;
    } else if (Intrinsics.areEqual(fragment, TrashListFragment.class.getSimpleName())) {
      TrashListFragment f = TrashListFragment.Companion.newInstance(fragmentBundle);
      currentFragment = f;
    } else if (Intrinsics.areEqual(fragment, SubscriptionFragment.class.getSimpleName())) {
      // Clearing adEnabled stops later onStart() calls from loading ads. This class never sets it
      // back to true.
      adEnabled = false;
      SubscriptionFragment f = SubscriptionFragment.factory.newInstance(fragmentBundle);
      currentFragment = f;
    } else {
      Log.e("TAG", ":::::::::::fragment" + fragment);
    }
    Log.e("TAG", ":::::::::::fragment" + fragment);
    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
    // commitAllowingStateLoss lets the replace run even after state has been saved, but that
    // transaction may not survive a restore.
    fm.replace(ViewIds.fragment_container, currentFragment, fragment).commitAllowingStateLoss();
  }

  /**
   * 잠금 화면이 표시 중이거나 뒤로가기가 비활성화된 경우 무시하고, 그 외에는 기본 뒤로가기 동작을 수행합니다.
   */
  @Override
  protected void handleBackPressed() {
    // Each check returns early, so prepareBackPress() runs only when the back press is actually
    // handled.
    if (getLockScreenShowing()) {
      return;
    }
    if (handlingBackPress) {
      return;
    }
    if (isBackpressedDisabled()) {
      return;
    }
    BackPressUtils.prepareBackPress(this);
    defaultBackPressed();
  }

  /**
   * 현재 Fragment의 onActivityResult를 호출하여 결과를 전달합니다.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Fragment에게도 결과를 전달하여 처리할 수 있도록 함
    currentFragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onBindData() {}

  /**
   * 전달받은 Fragment 정보로 초기 Fragment를 설정한 뒤, 상태 바/네비게이션 바의 색상을 변경하고 광고 동의 처리를 초기화합니다.
   */
  @Override
  protected void onBindLayout() {
    // No fragment is shown when fragmentInfo or its name is null. Status and navigation bar colors
    // and ad consent are still set up.
    FragmentInfo fi = fragmentInfo;
    String fragmentName = null;
    if (fi != null) {
      fragmentName = fi.getFragmentName();
    }
    if (fragmentName != null) {
      replaceFragment(fragmentName);
    }
    // 상태 바와 네비게이션 바 색상 설정
    setStatusBarAndNavigationBarColors();

    initAdConsent();
  }

  /**
   * 저장된 상태와 인텐트 엑스트라에서 fragmentInfo와 fragmentBundle을 읽습니다. 이 정보는 replaceFragment()에서 사용됩니다.
   */
  @SuppressWarnings("deprecation")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Saved state is read first, and readIntentExtras() may then overwrite it. Both run before
    // super.onCreate(), so the fields are ready before base-class setup reaches onBindLayout() and
    // replaceFragment().
    this.fragmentInfo =
        (savedInstanceState != null
            ? (FragmentInfo) savedInstanceState.getParcelable("fragmentInfo")
            : null);
    this.fragmentBundle =
        (savedInstanceState != null ? savedInstanceState.getBundle("bundleData") : null);
    readIntentExtras();
    super.onCreate(savedInstanceState);
  }

  /**
   * 인터페이스 구현을 위한 빈 메서드.
   */
  @Override
  public void onFragmentInteraction(String func, Bundle args) {
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar Up button is handled as a back press.
    if (item.getItemId() == android.R.id.home) {
      CommonFragmentActivity.this.onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * 액티비티 레이아웃을 설정하고 데이터 바인딩 인스턴스를 초기화합니다.
   */
  @Override
  protected void onSetContentViewAndDataBinding() {
    // This also sets the content view, so the binding and the activity layout share one view tree.
    binding = (ActivityFragmentBinding) DataBindingUtil.setContentView(this, LayoutRes.activity_fragment);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // 광고 레이아웃 로드 (adEnabled가 true일 때만)
    if (adEnabled) {
      loadAdLayout();
    }
  }

  /**
   * 인터페이스 구현을 위한 빈 메서드.
   */
  @Override
  public void onStartFragment(String func, Bundle args) {
  }
}
