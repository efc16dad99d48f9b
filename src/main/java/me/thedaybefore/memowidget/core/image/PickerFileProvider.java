/*
 * Empty FileProvider subclass, giving the app its own distinct provider class.
 */
package me.thedaybefore.memowidget.core.image;

import androidx.core.content.FileProvider;

public class PickerFileProvider extends FileProvider {
}
