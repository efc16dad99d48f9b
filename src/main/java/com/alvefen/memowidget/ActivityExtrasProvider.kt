package com.alvefen.memowidget

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [CreationExtras] for a view model delegate, falling back to the
 * default extras of [activity].
 */
internal class ActivityExtrasProvider(
    private val creationExtras: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * The activity's defaults are used only when no supplier is passed; a supplier's result always
     * wins.
     */
    override fun invoke(): CreationExtras =
        creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
}
