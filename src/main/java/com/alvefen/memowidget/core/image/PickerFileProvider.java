/*
 * Empty FileProvider subclass that inherits all of its content URI behaviour unchanged.
 */
package com.alvefen.memowidget.core.image;

import androidx.core.content.FileProvider;

public final class PickerFileProvider extends FileProvider {
}
