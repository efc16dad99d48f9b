/*
 * Wraps one icon value, defaulting to CheckboxIcons.DEFAULT_ICON.
 */
package com.alvefen.memowidget.core.data

import unnamed.CheckboxIcons

data class IconInfo(
    var icon: Int = CheckboxIcons.DEFAULT_ICON
)
