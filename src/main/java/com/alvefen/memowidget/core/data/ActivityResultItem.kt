/*
 * Bundles an activity result's request code, result code and optional Intent.
 */
package com.alvefen.memowidget.core.data

import android.content.Intent

data class ActivityResultItem(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent? = null)
