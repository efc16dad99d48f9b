package me.thedaybefore.memowidget.firstscreen.activities

import dagger.hilt.android.AndroidEntryPoint

/**
 * 잠금화면 설정 Activity
 */
@AndroidEntryPoint
@Suppress(
    "MaxLineLength",
    "ForbiddenComment"
)
class FirstSettingActivity : Hilt_FirstSettingActivity() {
    /**
     * 시스템 UI 를 숨기고 잠금화면 모드를 해제한다.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUi()
        // Runs after super.onStart, which has already started the home watcher. This clears
        // lockscreen handling for home presses on every start.
        disableLockscreenMode()
        // Runs after hideSystemUi, so these decor flags are the last ones applied.
        applyDecorVisibility(false)
    }

    /**
     * 데코뷰의 시스템 UI 플래그를 설정한다.
     */
    protected fun applyDecorVisibility(hideBars: Boolean) {
        val decorView = window.decorView
        // 3328: LAYOUT_STABLE | LAYOUT_FULLSCREEN | IMMERSIVE, 11520 은 여기에 LIGHT_STATUS_BAR 추가
        val decorVisibility = if (hideBars) 11520 else 3328
        decorView.systemUiVisibility = decorVisibility
    }
}
