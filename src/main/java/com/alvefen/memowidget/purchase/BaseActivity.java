package com.alvefen.memowidget.purchase;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * BaseActivity: 액티비티 공통 기반 클래스 - FragmentManager 관리 - 레이아웃, 데이터 바인딩
 * 템플릿 메소드 제공
 */
public abstract class BaseActivity extends AppCompatActivity {

  private FragmentManager fragmentManager;

  /**
   * getMFragmentManager: 액티비티 전용 FragmentManager 반환
   */
  protected final FragmentManager getMFragmentManager() {
    // Null until onCreate() has run.
    return fragmentManager;
  }

  /**
   * 액티비티 생성 시 호출, FragmentManager 초기화 및 레이아웃 세팅
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FragmentManager 초기화
    fragmentManager = getSupportFragmentManager();
    // The content view is set before onBindLayout() so subclasses can find their views there.
    // fragmentManager is assigned first, so getMFragmentManager() works in both hooks.
    setContentView(onContentLayoutId());
    onBindLayout();
  }

  /**
   * 생성 완료 후 데이터 바인딩 호출
   */
  @Override
  public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    super.onPostCreate(savedInstanceState, persistentState);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    onBindData();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * 레이아웃 ID 반환 (하위 클래스에서 구현)
   */
  protected abstract int onContentLayoutId();

  /**
   * UI 바인딩 및 설정 (하위 클래스에서 구현)
   */
  protected abstract void onBindLayout();

  /**
   * 데이터 바인딩 및 초기화 (하위 클래스에서 구현)
   */
  protected abstract void onBindData();
}
