/*
 * Bundles an activity result's request code, result code and optional Intent.
 */
package me.thedaybefore.memowidget.core.data

import android.content.Intent

data class ActivityResultItem(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent? = null
)
