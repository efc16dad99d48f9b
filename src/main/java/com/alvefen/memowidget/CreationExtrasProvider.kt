/*
 * Supplies CreationExtras on demand: the optional producer's result wins, and the activity's
 * default extras are used when there is no producer or it yields null.
 */
package com.alvefen.memowidget

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        val resolvedExtras = producer?.invoke()
        // A null result is treated the same as having no producer.
        if (resolvedExtras != null) {
            return resolvedExtras
        }
        return activity.defaultViewModelCreationExtras
    }
}
