/*
 * Supplies view model creation extras as a Function0, preferring the given lambda.
 */
package com.alvefen.memowidget

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class HostExtrasProvider(
    private val creationExtras: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * Without a lambda, the activity's default extras are returned instead.
     */
    override fun invoke(): CreationExtras =
        creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
}
