/*
 * Supplies the activity's default view model factory to a view model delegate as a Function0.
 */
package com.alvefen.memowidget

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class HostFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
