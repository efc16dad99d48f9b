/*
 * Rebinds the editor's bundle data with loading enabled, under the current bind token.
 */
package com.alvefen.memowidget

internal suspend fun showSocialLoginCoroutine(activity: MemoConfigureWidgetActivity) {
    bindBundleDataSuspend(activity, isLoadData = true, bindToken = activity.currentBindToken())
}
