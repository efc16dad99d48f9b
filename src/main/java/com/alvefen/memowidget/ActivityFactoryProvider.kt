package com.alvefen.memowidget

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the default [ViewModelProvider.Factory] of [activity] for a view model delegate.
 */
internal class ActivityFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * Read only when invoked; the activity throws if it is not yet attached to its application.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
