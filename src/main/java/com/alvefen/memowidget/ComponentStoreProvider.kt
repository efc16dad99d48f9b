package com.alvefen.memowidget

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Provides the [ViewModelStore] of [activity] for a view model delegate.
 */
internal class ComponentStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    /**
     * Read lazily; the activity throws if asked before it is attached to its application.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
