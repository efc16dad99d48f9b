/*
 * A singleton that builds and shows a MaterialDialog with two 3-column grids: preset colors read
 * from an int-array resource, and recent colors whose first cell is a "custom color" entry. In
 * background edit mode it also shows a background-image button and a transparent button, and loads
 * the current background image into the dialog. The current dialog is kept only through a weak
 * reference. Every click path first calls isActiveColorPresetDialog, so taps coming from a dialog
 * that was replaced, dismissed or collected are ignored. Choices are reported to the caller's
 * OnColorPickListener, and setBackgroundImage can refresh the preview of whichever dialog is
 * current at any later time.
 */
package com.alvefen.memowidget.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.adapter.ColorPresetAdapter
import com.alvefen.memowidget.adapter.ColorRecentAdapter
import com.alvefen.memowidget.core.data.BottomSheetListItem
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.util.Objects
import unnamed.ApiSupport
import unnamed.BackgroundImageFiles
import unnamed.BottomSheetListDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.Glide
import unnamed.LayoutRes
import unnamed.ListItemClickListener
import unnamed.PhotoPicker
import unnamed.StringRes
import unnamed.ViewIds

object ColorPresetAndCustomDialog {
    /**
     * A weak reference lets the dialog, and the Activity it belongs to, be collected even though
     * this object lives for the whole process. The getter then returns null.
     */
    private var colorPresetDialogRef: WeakReference<MaterialDialog>? = null

    var colorPresetDialog: MaterialDialog?
        get() = colorPresetDialogRef?.get()
        set(value) {
            colorPresetDialogRef = value?.let { WeakReference(it) }
        }

    /**
     * Returns the singleton itself, not the dialog. It mutates recentColors by inserting a marker
     * at index 0, so calling it twice with the same list inserts two markers.
     */
    fun showColorPresetAndCustomDialog(
        context: Activity, arrayId: Int, recentColors: MutableList<Int>,
        isBackgroundEditMode: Boolean, backgroundImageName: String, onColorPickListener: OnColorPickListener,
    ): ColorPresetAndCustomDialog {
        val decorView = (context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(LayoutRes.colorPresetAndCustomDialog, null)
        val dialog = MaterialDialog.Builder(context)
            .customView(decorView, true)
            .build()
            .apply {
                // The dialog becomes current before it is shown. Any earlier dialog immediately
                // stops passing isActiveColorPresetDialog.
                colorPresetDialog = this
            }
        dialog.show()

        val recyclerViewPresetColor = decorView.findViewById<RecyclerView>(ViewIds.recyclerViewPresetColor)
        if (isBackgroundEditMode) {
            decorView.findViewById<View>(ViewIds.backgroundImageButton).visibility = View.VISIBLE
            decorView.findViewById<View>(ViewIds.transparentColorButton).visibility = View.VISIBLE
            decorView.findViewById<View>(ViewIds.backgroundImageButton)
                ?.setOnClickListener { view: View ->
                    onBackgroundImageClick(dialog, context, backgroundImageName, onColorPickListener, view)
                }
            decorView.findViewById<View>(ViewIds.transparentColorButton)
                ?.setOnClickListener { view: View -> onCustomColorClick(dialog, onColorPickListener, view) }
            // setBackgroundImage finds its ImageView through colorPresetDialog, which is why that
            // field must already point at this dialog.
            setBackgroundImage(context, backgroundImageName)
        }

        // Adapter positions match indexes in this list, and onPresetColorClick relies on that to
        // look up the tapped color.
        val presetColors = context.resources.getIntArray(arrayId).toMutableList()
        val presetAdapter = ColorPresetAdapter(presetColors, true).apply {
            recyclerViewPresetColor.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            recyclerViewPresetColor.adapter = this
            setOnItemClickListener { adapter, viewChild, position ->
                onPresetColorClick(
                    dialog,
                    presetColors,
                    onColorPickListener,
                    adapter,
                    viewChild,
                    position
                )
            }
        }

        val recyclerViewRecentColor = decorView.findViewById<RecyclerView>(ViewIds.recyclerViewRecentColor)
        // The marker cell at position 0 is treated as "custom color" by onRecentColorClick
        // whatever its value. For example, [A, B] becomes [MIN_VALUE, A, B], and tapping position
        // 2 reports B.
        recentColors.add(0, Int.MIN_VALUE)
        // The adapter gets a copy while the click handler indexes recentColors. Both have the same
        // contents here, so positions line up as long as neither is changed afterwards.
        val colors = recentColors.toMutableList()
        val colorRecentAdapter = ColorRecentAdapter(colors, true).apply {
            recyclerViewRecentColor.layoutManager =
                GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            recyclerViewRecentColor.adapter = this
            setOnItemClickListener { adapter, viewChild, position ->
                onRecentColorClick(dialog, onColorPickListener, recentColors, adapter, viewChild, position)
            }
        }
        return this
    }

    private fun onPresetColorClick(
        dialog: MaterialDialog, presetColors: List<Int>,
        onColorPickListener: OnColorPickListener, adapter: BaseQuickAdapter<*, *>,
        viewChild: View, position: Int,
    ) {
        if (!isActiveColorPresetDialog(dialog)) {
            return
        }
        onColorPickListener.onColorSelected(dialog, position, presetColors[position])
        dialog.dismiss()
    }

    private fun onRecentColorClick(
        dialog: MaterialDialog, onColorPickListener: OnColorPickListener,
        recentColors: List<Int>, adapter: BaseQuickAdapter<*, *>,
        viewChild: View, position: Int,
    ) {
        if (!isActiveColorPresetDialog(dialog)) {
            return
        }
        if (position == 0) {
            // The marker cell triggers the custom-color callback instead of reporting the sentinel
            // value.
            onColorPickListener.onCustomColorSelected(dialog)
        } else {
            onColorPickListener.onColorSelected(dialog, position, recentColors[position])
        }
        dialog.dismiss()
    }

    private fun onBackgroundImageClick(
        dialog: MaterialDialog, context: Activity, backgroundImageName: String,
        onColorPickListener: OnColorPickListener, view: View,
    ) {
        if (!isActiveColorPresetDialog(dialog)) {
            return
        }
        showBackgroundImageBottomsheet(context, backgroundImageName, dialog, onColorPickListener)
    }

    private fun onCustomColorClick(
        dialog: MaterialDialog, onColorPickListener: OnColorPickListener,
        viewChild: View,
    ) {
        if (!isActiveColorPresetDialog(dialog)) {
            return
        }
        // The transparent button uses the ordinary color callback, with both position and color
        // set to 0.
        onColorPickListener.onColorSelected(dialog, 0, 0)
        dialog.dismiss()
    }

    internal fun isActiveColorPresetDialog(dialog: MaterialDialog): Boolean {
        // This is false when the weak reference has been cleared, when a newer dialog has replaced
        // this one, or when this dialog is no longer showing.
        return colorPresetDialog === dialog && dialog.isShowing
    }

    private fun showBackgroundImageBottomsheet(
        activity: Activity,
        backgroundImageName: String,
        dialog: MaterialDialog,
        onColorPickListener: OnColorPickListener,
    ) {
        // With no existing image file there is nothing to modify, so the photo picker opens
        // directly under the current name and the bottom sheet is skipped.
        if (!BackgroundImageFiles.exists(activity, backgroundImageName)) {
            PhotoPicker.request(activity, "background", backgroundImageName, true, "widget")
            return
        }

        val listItems: MutableList<BottomSheetListItem> = ArrayList()
        val imageModify = Objects.requireNonNull(activity.getString(StringRes.backgroundImageModify))
        val imageRemove = Objects.requireNonNull(activity.getString(StringRes.backgroundImageRemove))
        listItems.add(BottomSheetListItem(0, imageModify))
        listItems.add(BottomSheetListItem(1, imageRemove, true))
        val bottomSheetListDialog = BottomSheetListDialog(
            activity, listItems, object : ListItemClickListener {
                override fun onListItemClick(id: Int, position: Int, content: String) {
                    // The check is repeated here because the sheet can still be tapped after the
                    // color dialog it came from is dismissed or replaced.
                    if (!isActiveColorPresetDialog(dialog)) {
                        return
                    }
                    if (id == 0) {
                        // Picking again asks for a new timestamped file name rather than reusing
                        // backgroundImageName.
                        val widgetId = widgetImageFileName
                        PhotoPicker.request(activity, "background", widgetId, true, "widget")
                    } else if (id == 1) {
                        // The dialog is dismissed before the listener runs, so the listener
                        // receives a dialog that is already closing.
                        dialog.dismiss()
                        onColorPickListener.onSelectBackgroundImage(dialog, backgroundImageName)
                    } else if (id == 2) {
                        setBackgroundImage(activity, null)
                    }
                }
            }
        )
        bottomSheetListDialog.show()
    }

    /**
     * The preview only reaches the dialog that is current. When there is none, nothing is loaded,
     * and cancel has no dialog to dismiss.
     */
    fun setBackgroundImage(context: Activity, backgroundImageName: String?, cancel: Boolean = false) {
        val imageFile = BackgroundImageFiles.fileFor(context, backgroundImageName)
        val dialog = colorPresetDialog
        val view: View? = dialog?.getCustomView()
        var imageView: ImageView? = null
        if (dialog != null && view != null) {
            imageView = view.findViewById(ViewIds.imageViewBackground)
        }
        // When supported, clipping to the outline makes the image follow the shape of the view's
        // outline.
        if (ApiSupport.isOutlineSupported()) {
            if (imageView != null) {
                imageView.clipToOutline = true
            }
        }
        if (imageView != null) {
            val imageLoader = Glide.with(imageView)
            imageLoader.load(imageFile)
                .signature(ObjectKey(imageFile?.lastModified() ?: 0L))
                .into(imageView)
        }
        if (cancel) {
            colorPresetDialog?.dismiss()
        }
    }

    interface OnColorPickListener {
        fun onColorSelected(dialog: MaterialDialog, position: Int, color: Int)
        fun onSelectBackgroundImage(dialog: MaterialDialog, backgroundImageName: String?)
        fun onCustomColorSelected(dialog: MaterialDialog)
    }

    /**
     * Built from the current local time as widget_HHMMSS_nanos.jpg. For example, 09:05:07 with
     * nano 123456789 gives widget_090507_123456789.jpg. The nano value is not zero-padded, so the
     * name length can vary.
     */
    val widgetImageFileName: String
        get() = LocalDateTime.now().let { now ->
            String.format(
                "%s_%s_%d.%s",
                "widget",
                String.format(
                    "%02d%02d%02d",
                    now.hour,
                    now.minute,
                    now.second
                ),
                now.nano,
                "jpg"
            )
        }
}
