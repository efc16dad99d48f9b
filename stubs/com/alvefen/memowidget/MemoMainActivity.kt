// TEMPORARY until the main screen (src/main/java/com/alvefen/memowidget/MemoMainActivity.kt) enters the build:
// the target that widget taps and memo notifications open, on the real screen's base class (the deep-link
// handler takes it as one).
package com.alvefen.memowidget

import android.widget.FrameLayout
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity

class MemoMainActivity : DatabindingBaseActivity() {
    override fun onSetContentViewAndDataBinding() {
        setContentView(FrameLayout(this))
    }

    override fun onBindLayout() {}

    override fun onBindData() {}

    companion object {
        fun launch(activity: android.app.Activity) { activity.startActivity(android.content.Intent(activity, MemoMainActivity::class.java).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
    }
}
