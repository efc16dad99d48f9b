/*
 * Supplies the activity's view model store as a Function0, read on each invocation.
 */
package com.alvefen.memowidget

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class HostStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
