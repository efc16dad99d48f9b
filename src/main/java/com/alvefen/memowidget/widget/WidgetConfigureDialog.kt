/*
 * Shows a bottom sheet where the user edits one widget's look: text color, background color or
 * image, border, text size, alignment, shadow, bold, italic, underline and scrolling. Every change
 * is written straight into the passed DbWidgetData. show() inflates the layout, binds the views,
 * turns a preset background into a concrete color, fills the controls from the data (or from the
 * saved defaults when creating), and only then displays the sheet. Each control's listener calls a
 * setter, which updates the data, tints or redraws the control and calls showPreview();
 * showPreview() rebuilds the miniature widget from the data alone. Color rows open
 * ColorPresetAndCustomDialog, whose custom choice opens a ColorPickerDialog fragment tagged
 * "color", and dismiss() closes both.
 */
package com.alvefen.memowidget.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.data.WidgetDefaultPreference
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import java.io.File
import java.time.LocalDateTime
import unnamed.AnalyticsEvents
import unnamed.AnalyticsManager
import unnamed.ColorRes
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import unnamed.DrawableRes
import com.bumptech.glide.Glide as ImageLoader
import unnamed.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.MemoLayoutConfig
import unnamed.MemoWidgetPrefs
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import unnamed.StringRes
import unnamed.TextStyler
import unnamed.ThemeRes
import unnamed.ViewIds
import com.bumptech.glide.signature.ObjectKey
import unnamed.ColorPickerRes
import unnamed.BackgroundImageFiles
import unnamed.ShaderDrawable

/**
 * dbWidgetData is edited in place by every setter, so the caller sees all changes without a result
 * being returned. isCreateMode and isFirstShow together decide whether saved defaults overwrite
 * it. isTodoItem locks alignment, style and scrolling.
 */
class WidgetConfigureDialog(
    val activity: FragmentActivity,
    val isCreateMode: Boolean,
    val isTodoItem: Boolean,
    val dbWidgetData: DbWidgetData,
    val widgetDefaultPreference: WidgetDefaultPreference,
    var isFirstShow: Boolean = true
) : BottomSheetDialog(activity, ThemeRes.bottom_sheet_dialog_theme) {

    /**
     * Assigned at the start of show(). Every listener that logs events is attached later in
     * show(), so no listener can run before it is set.
     */
    private lateinit var analyticsManager: AnalyticsManager
    private lateinit var includeWidgetTextHAlign: View // horizontal align
    private lateinit var includeWidgetTextVAlign: View // vertical align
    private lateinit var includeWidgetTextShadow: View
    private lateinit var includeWidgetTextStyle: View
    private lateinit var includeWidgetTextColor: View
    private lateinit var includeWidgetBackgroundColor: View
    private lateinit var includeWidgetBorderColor: View
    /**
     * The title row of the border include. A click on it flips the border flag through
     * onBorderToggleClicked, so the whole row acts as the toggle, not just the checkbox.
     */
    private lateinit var linearLayoutColorCheckTitle: LinearLayout
    /**
     * Kept in step with dbWidgetData.isBorder. Its checked-change listener writes the flag back
     * and refreshes the preview, so any code that sets isChecked also updates the preview.
     */
    private lateinit var checkboxUseColorWidgetBorder: CheckBox;

    private lateinit var imageViewWidgetTextSizeMinus: View
    private lateinit var imageViewWidgetTextSizePlus: View
    private lateinit var imageViewClose: ImageView
    private lateinit var textViewWidgetTextSize: TextView
    /**
     * Mirrors dbWidgetData.isUsingListView. Choosing middle or bottom alignment unchecks it, and
     * checking it forces top alignment.
     */
    private lateinit var checkboxUseScroll: CheckBox
    /**
     * Its state is copied into widgetDefaultPreference on each click. Nothing in this dialog reads
     * it back except the initial value set in show().
     */
    private lateinit var checkboxSaveDefaultPreference: CheckBox

    /**
     * Builds the styled preview strings from the bold, italic and underline flags in
     * setPreviewTextViews.
     */
    private val fontStyle = TextStyler()

    // Every view looked up here is in dialog_widget_configure, so a lookup never comes back empty.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * Kept so that setbackgroundImagePath can push a newly picked image into the open preset
     * dialog. It is set each time a color row is clicked.
     */
    private var colorPresetCustomDialog: ColorPresetAndCustomDialog? = null

    /**
     * Builds the whole sheet before it becomes visible. The layout is set first, then every
     * lateinit view is bound, then the data is normalised and pushed into the controls, and only
     * then super.show() runs. Calling a setter before this point would touch unbound lateinit
     * views.
     */
    override fun show() {
        analyticsManager = AnalyticsManager.getInstance(context)
        // Must come before every findViewById below, because the overridden findViewById fails on
        // any id the content does not contain.
        super.setContentView(LayoutRes.dialog_widget_configure)

        // The three color rows are includes of one layout, so their inner views (title, swatch)
        // share ids and must be looked up inside each include, not on the dialog.
        includeWidgetTextColor = findViewById(ViewIds.include_widget_text_color)
        includeWidgetBackgroundColor = findViewById(ViewIds.include_widget_background_color)
        includeWidgetBorderColor = findViewById(ViewIds.include_widget_border_color)
        checkboxUseColorWidgetBorder = includeWidgetBorderColor.findViewById(ViewIds.checkbox_use_color_widget_border)
        linearLayoutColorCheckTitle = includeWidgetBorderColor.findViewById(ViewIds.linear_layout_color_check_title)
        checkboxUseScroll = findViewById(ViewIds.checkbox_use_scroll)
        checkboxSaveDefaultPreference = findViewById(ViewIds.checkbox_save_default_preference)
        checkboxUseColorWidgetBorder.visibility = View.VISIBLE
        includeWidgetTextHAlign = findViewById(ViewIds.include_widget_text_h_align)
        includeWidgetTextVAlign = findViewById(ViewIds.include_widget_text_v_align)
        includeWidgetTextShadow = findViewById(ViewIds.include_widget_text_shadow)
        includeWidgetTextStyle = findViewById(ViewIds.include_widget_text_style)
        imageViewClose = findViewById(ViewIds.image_view_close)

        imageViewWidgetTextSizeMinus = findViewById(ViewIds.image_view_widget_text_size_minus)
        imageViewWidgetTextSizePlus = findViewById(ViewIds.image_view_widget_text_size_plus)
        textViewWidgetTextSize = findViewById(ViewIds.text_view_widget_text_size)

        imageViewWidgetTextSizeMinus.setOnClickListener(widgetTextSizeOnClickListener)
        imageViewWidgetTextSizePlus.setOnClickListener(widgetTextSizeOnClickListener)
        imageViewClose.setOnClickListener {
            onCloseClicked(this@WidgetConfigureDialog, it)
        }

        // 기본값 지정!
        if (!dbWidgetData.isCustomBg) {
            // Turns a background preset number into a real color. For example, bgPreset 3 looks up
            // the color resource named widget_bg_color_3 in this package. The color is stored and
            // the data is marked custom, so from here on only bgColor matters.
            val preColorId: Int = context.resources.getIdentifier(
                "widget_bg_color_" + dbWidgetData.bgPreset, "color",
                context.packageName
            )
            dbWidgetData.bgColor = ContextCompat.getColor(context, preColorId)
            dbWidgetData.isCustomBg = true
            // Preset 9 is the value every custom-color path in this class writes;
            // setBackgroundColor and the default-copy in initTextStyle use the same number.
            dbWidgetData.bgPreset = 9
        }

        // Set before initTextStyle attaches the checked-change listener, so this assignment does
        // not trigger a preview refresh.
        checkboxUseColorWidgetBorder.isChecked = dbWidgetData.isBorder
        checkboxSaveDefaultPreference.isChecked =
            widgetDefaultPreference.isCheckDefaultPreference

        // Each call also runs showPreview(). At this point textSize may still hold a preset 0..3,
        // which is why showPreview() keeps its own preset mapping.
        initTextColorViews(includeWidgetTextColor, StringRes.text_color, dbWidgetData.textColor)
        initTextColorViews(includeWidgetBackgroundColor, StringRes.background_color, dbWidgetData.bgColor)
        initTextColorViews(includeWidgetBorderColor, StringRes.border_color, dbWidgetData.borderColor)

        // One listener serves all three rows. It tells them apart by the clicked view's id, which
        // picks the recent-color list, the analytics event and the setter.
        includeWidgetTextColor.setOnClickListener(widgetTextColorOnClickListener)
        includeWidgetBackgroundColor.setOnClickListener(widgetTextColorOnClickListener)
        includeWidgetBorderColor.setOnClickListener(widgetTextColorOnClickListener)

        checkboxUseScroll.setOnClickListener(widgetScrollCheckOnClickListener)
        checkboxSaveDefaultPreference.setOnClickListener(saveDefaultPreferenceCheckOnClickListener)

        // Needs the align, shadow and style includes and checkboxUseScroll already bound. It also
        // applies the saved defaults and attaches the border listeners.
        initTextStyle()

        if (isTodoItem) {
            includeWidgetTextHAlign.isEnabled = false
            includeWidgetTextVAlign.isEnabled = false
            includeWidgetTextStyle.isEnabled = false
            includeWidgetTextHAlign.alpha = 0.3f
            includeWidgetTextVAlign.alpha = 0.3f
            includeWidgetTextStyle.alpha = 0.3f
            checkboxUseScroll.isChecked = true
            checkboxUseScroll.isEnabled = false

            // Runs after initTextStyle, so these fixed values override whatever initTextStyle
            // loaded from the data or the defaults.
            setTextStyleVAlign(MemoLayoutConfig.TOP)
            setTextStyleHAlign(MemoLayoutConfig.LEFT)
            setTextStyleBold(false)
            setTextStyleItalic(false)
            setTextStyleUnderline(false)

        }

        // Opens the sheet fully expanded, so the preview and all controls are visible without
        // dragging.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        bottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED;

        // Done last so the sheet appears already filled in, with no visible jump from empty
        // controls.
        super.show()
    }

    /**
     * Steps the size by one point per click. For example, 23 becomes 22 with minus. setTextSize
     * clamps the result to 5..105, so minus at 5 stays at 5 and plus at 105 stays at 105.
     */
    private val widgetTextSizeOnClickListener = View.OnClickListener { v ->
        when (v?.id) {
            ViewIds.image_view_widget_text_size_minus -> {
                this@WidgetConfigureDialog.dbWidgetData.textSize -= 1
                this@WidgetConfigureDialog.setTextSize(this@WidgetConfigureDialog.dbWidgetData.textSize)
            }
            ViewIds.image_view_widget_text_size_plus -> {
                this@WidgetConfigureDialog.dbWidgetData.textSize += 1
                this@WidgetConfigureDialog.setTextSize(this@WidgetConfigureDialog.dbWidgetData.textSize)
            }
        }
    }

    /**
     * The close icon only dismisses the dialog. Edits already sit in dbWidgetData, so closing does
     * not undo them.
     */
    private fun onCloseClicked(dialog: WidgetConfigureDialog, view: View) {
        dialog.dismiss()
    }

    private val widgetTextStyleOnClickListener = View.OnClickListener { v ->
        if (!includeWidgetTextStyle.isEnabled) {
            return@OnClickListener
        }

        // Each branch records a "type" value and toggles the matching flag. A click on any other
        // view logs the event with an empty bundle and changes nothing.
        val bundle = Bundle()
        when (v?.id) {
            ViewIds.image_view_widget_text_left -> {
                bundle.putString("type", "bold")
                setTextStyleBold(!this@WidgetConfigureDialog.dbWidgetData.isTextBold)
            }
            ViewIds.image_view_widget_text_center -> {
                bundle.putString("type", "italic")
                setTextStyleItalic(!this@WidgetConfigureDialog.dbWidgetData.isTextItalic)
            }
            ViewIds.image_view_widget_text_right -> {
                bundle.putString("type", "underline")
                setTextStyleUnderline(!this@WidgetConfigureDialog.dbWidgetData.isTextUnderline)
            }
        }

        AnalyticsManager.Builder(analyticsManager)
            .setup()
            .log(AnalyticsEvents.EventNames.getTextStyle(), bundle).send()
    }

    private val widgetTextShadowOnClickListener = View.OnClickListener { v ->
        val bundle = Bundle()
        when (v?.id) {
            ViewIds.image_view_widget_text_left -> {
                bundle.putString("type", "normal")
                setTextStyleShadow(MemoLayoutConfig.SHADOW_NORMAL)
            }
            ViewIds.image_view_widget_text_center -> {
                bundle.putString("type", "down")
                setTextStyleShadow(MemoLayoutConfig.SHADOW_DOWN)
            }
            ViewIds.image_view_widget_text_right -> {
                bundle.putString("type", "up")
                setTextStyleShadow((MemoLayoutConfig.SHADOW_UP))
            }
        }
        AnalyticsManager.Builder(analyticsManager)
            .setup()
            .log(AnalyticsEvents.EventNames.getTextShadow(), bundle).send()
    }

    /**
     * Left, center and right icons mean top, middle and bottom here. Middle and bottom also switch
     * off the scrolling list inside setTextStyleVAlign.
     */
    private val widgetTextValignOnClickListener = View.OnClickListener { v ->
        if (!includeWidgetTextVAlign.isEnabled) {
            return@OnClickListener
        }

        val bundle = Bundle()
        when (v?.id) {
            ViewIds.image_view_widget_text_left -> {
                bundle.putString("type", "v_top")
                setTextStyleVAlign(MemoLayoutConfig.TOP)
            }
            ViewIds.image_view_widget_text_center -> {
                bundle.putString("type", "v_middle")
                setTextStyleVAlign(MemoLayoutConfig.MIDDLE)
            }
            ViewIds.image_view_widget_text_right -> {
                bundle.putString("type", "v_bottom")
                setTextStyleVAlign(MemoLayoutConfig.BOTTOM)
            }
        }
        AnalyticsManager.Builder(analyticsManager)
            .setup()
            .log(AnalyticsEvents.EventNames.getTextHalign(), bundle).send()
    }

    private val widgetTextHalignOnClickListener = View.OnClickListener { v ->
        if (!includeWidgetTextHAlign.isEnabled) {
            return@OnClickListener
        }

        val bundle = Bundle()
        when (v?.id) {
            ViewIds.image_view_widget_text_left -> {
                bundle.putString("type", "h_left")
                setTextStyleHAlign(MemoLayoutConfig.LEFT)
            }
            ViewIds.image_view_widget_text_center -> {
                bundle.putString("type", "h_center")
                setTextStyleHAlign(MemoLayoutConfig.CENTER)
            }
            ViewIds.image_view_widget_text_right -> {
                bundle.putString("type", "h_right")
                setTextStyleHAlign(MemoLayoutConfig.RIGHT)
            }
        }
        AnalyticsManager.Builder(analyticsManager)
            .setup()
            .log(AnalyticsEvents.EventNames.getTextHalign(), bundle).send()
    }

    /**
     * Opens the preset-and-custom color dialog for whichever color row was clicked. The background
     * row starts on ColorPickerRes.ALT_INDEX, the others on DEFAULT_INDEX.
     */
    private val widgetTextColorOnClickListener = View.OnClickListener { view ->

        var defaultColorIndex =
            if (view.id === ViewIds.include_widget_background_color) ColorPickerRes.ALT_INDEX else ColorPickerRes.DEFAULT_INDEX
        // Starts with the text list and is then replaced by the list for the clicked row. Each row
        // keeps its own preference key, the same key showColorPickerDialog adds to.
        var recentColorList =
            MemoWidgetPrefs.PrefsHelper.getRecentColorList(
                context,
                "recent_textColor"
            )

        if (view.id === ViewIds.include_widget_text_color) {
            recentColorList =
                MemoWidgetPrefs.PrefsHelper.getRecentColorList(
                    context,
                    "recent_textColor"
                )
        } else if (view.id === ViewIds.include_widget_background_color) {
            recentColorList =
                MemoWidgetPrefs.PrefsHelper.getRecentColorList(
                    context,
                    "recent_bgColor"
                )
        } else if (view.id === ViewIds.include_widget_border_color) {
            recentColorList =
                MemoWidgetPrefs.PrefsHelper.getRecentColorList(
                    context,
                    "recent_borderColor"
                )
        }

        // Only the background row passes true; the image path argument below matters only for that
        // row.
        val isCustom = view.id === ViewIds.include_widget_background_color
        // Receives the three outcomes of the preset dialog: an image, a preset color, or a request
        // for the custom picker. Each branch again switches on the row id captured from the click.
        val colorPickerListener = object : ColorPresetAndCustomDialog.OnColorPickListener {
            override fun onSelectBackgroundImage(v: MaterialDialog, path: String?) {
                this@WidgetConfigureDialog.setBackgroundImagePath(path)
            }

            // which indexes the name arrays used only for analytics. Text and border rows read
            // TEXT_COLOR_NAMES, the background row reads FILL_COLOR_NAMES, so the order of each
            // array has to match the swatches shown for that row.
            override fun onColorSelected(v: MaterialDialog, which: Int, color: Int) {
                val textColorNames =
                    this@WidgetConfigureDialog.context.resources!!.getStringArray(ColorPickerRes.TEXT_COLOR_NAMES)
                        .toList()
                val bgColorNames =
                    this@WidgetConfigureDialog.context.resources!!.getStringArray(ColorPickerRes.FILL_COLOR_NAMES)
                        .toList()

                val b = Bundle()
                when (view.id) {
                    ViewIds.include_widget_text_color -> {
                        // textColor
                        b.putString("color", textColorNames[which])
                        AnalyticsManager.Builder(analyticsManager)
                            .setup()
                            .log(
                                AnalyticsEvents.EventNames.getTextColor(),
                                b
                            ).send()
                        this@WidgetConfigureDialog.setTextColor(color)
                    }
                    ViewIds.include_widget_background_color -> {
                        // background color
                        b.putString("color", bgColorNames[which])
                        AnalyticsManager.Builder(analyticsManager)
                            .setup()
                            .log(
                                AnalyticsEvents.EventNames.getBackgroundColor(),
                                b
                            ).send()
                        this@WidgetConfigureDialog.setBackgroundColor(color)
                    }
                    // Picking a border color also checks the border box. That fires
                    // onBorderCheckedChanged, which sets isBorder and refreshes the preview, so
                    // choosing a color turns the border on.
                    ViewIds.include_widget_border_color -> {
                        // border color
                        b.putString("color", textColorNames[which])
                        AnalyticsManager.Builder(analyticsManager)
                            .setup()
                            .log(AnalyticsEvents.EventNames.getBorderColor(), b).send()
                        this@WidgetConfigureDialog.setBorderColor(color)
                        this@WidgetConfigureDialog.checkboxUseColorWidgetBorder.isChecked = true
                    }
                }
            }

            // Closes the preset dialog first, then opens the full picker seeded with the row's
            // current color. The picked color only arrives later, through showColorPickerDialog's
            // listener.
            override fun onCustomColorSelected(v: MaterialDialog) {
                v.dismiss()
                val b = Bundle()
                b.putString("color", "custom")
                when (view.id) {
                    ViewIds.include_widget_text_color -> {
                        AnalyticsManager.Builder(analyticsManager)
                            .setup()
                            .log(
                                AnalyticsEvents.EventNames.getTextColor(),
                                b
                            ).send()
                        this@WidgetConfigureDialog.showColorPickerDialog(
                            this@WidgetConfigureDialog.dbWidgetData.textColor,
                            view.id
                        )
                    }
                    ViewIds.include_widget_background_color -> {
                        AnalyticsManager.Builder(analyticsManager)
                            .setup()
                            .log(
                                AnalyticsEvents.EventNames.getBackgroundColor(),
                                b
                            ).send()
                        // A stored 0 is fully transparent black in ARGB. The picker is then seeded
                        // with opaque black instead, so it opens on a visible color.
                        var bgColor = this@WidgetConfigureDialog.dbWidgetData.bgColor
                        if (bgColor == 0) {
                            bgColor = Color.BLACK
                        }
                        this@WidgetConfigureDialog.showColorPickerDialog(bgColor, view.id)
                    }
                    ViewIds.include_widget_border_color -> {
                        AnalyticsManager.Builder(analyticsManager)
                            .setup()
                            .log(AnalyticsEvents.EventNames.getBorderColor(), b).send()
                        this@WidgetConfigureDialog.showColorPickerDialog(
                            this@WidgetConfigureDialog.dbWidgetData.borderColor,
                            view.id
                        )
                    }
                }
            }
        }

        // The image name passed on is the stored path when there is one. Otherwise it is a fresh
        // name from getWidgetImageFileName, e.g. widget_090507_12.jpg. An empty or null stored
        // path both count as missing.
        colorPresetCustomDialog = ColorPresetAndCustomDialog.showColorPresetAndCustomDialog(
            activity,
            defaultColorIndex,
            recentColorList.map { it.toInt() }.toMutableList(),
            isCustom,
            (if (TextUtils.isEmpty(dbWidgetData.widgetBackgroundImagePath)) getWidgetImageFileName() else dbWidgetData.widgetBackgroundImagePath) ?: "",
            colorPickerListener
        )
    }

    /**
     * Copies the checkbox state on every click.
     */
    private val saveDefaultPreferenceCheckOnClickListener = View.OnClickListener {
        widgetDefaultPreference.isCheckDefaultPreference = checkboxSaveDefaultPreference.isChecked
    }

    /**
     * Checking scroll forces top alignment. setTextStyleVAlign(TOP) leaves isUsingListView alone,
     * so the flag written just above survives.
     */
    private val widgetScrollCheckOnClickListener = View.OnClickListener {
        dbWidgetData.isUsingListView = checkboxUseScroll.isChecked
        if (checkboxUseScroll.isChecked) {
            setTextStyleVAlign(MemoLayoutConfig.TOP)
        }
    }

    /**
     * Sets the row title and draws the color as a round swatch through Glide. It then refreshes
     * the preview so it matches the current data.
     */
    fun initTextColorViews(view: View, title: Int, color: Int) {
        view.findViewById<TextView>(ViewIds.text_view_color_title).setText(title)
        val drawable = Glide.with(context).load(ColorDrawable(color)).circleCrop() as RequestBuilder<Drawable>
        drawable.into(view.findViewById<ImageView>(ViewIds.image_view_color))

        showPreview()
    }

    /**
     * Tints an icon with the accent color. This is how the selected option of each group is
     * marked.
     */
    private fun setColorFilterAccent(imageView: ImageView) {
        val accentColor = ContextCompat.getColor(context, ColorRes.accent)
        imageView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Loads the icons and listeners for the four button groups. When creating a widget for the
     * first time it copies saved defaults into the data, then pushes the data through every setter
     * so the controls and preview match it.
     */
    fun initTextStyle() {

        getWidgetTextLeftImageView(includeWidgetTextHAlign).setImageResource(DrawableRes.ic_align_left)
        getWidgetTextCenterImageView(includeWidgetTextHAlign).setImageResource(DrawableRes.ic_align_center)
        getWidgetTextRightImageView(includeWidgetTextHAlign).setImageResource(DrawableRes.ic_align_right)
        getWidgetTextLeftImageView(includeWidgetTextHAlign).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextHalignOnClickListener
        )
        getWidgetTextCenterImageView(includeWidgetTextHAlign).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextHalignOnClickListener
        )
        getWidgetTextRightImageView(includeWidgetTextHAlign).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextHalignOnClickListener
        )

        getWidgetTextLeftImageView(includeWidgetTextVAlign).setImageResource(DrawableRes.ic_align_top)
        getWidgetTextCenterImageView(includeWidgetTextVAlign).setImageResource(DrawableRes.ic_align_middle)
        getWidgetTextRightImageView(includeWidgetTextVAlign).setImageResource(DrawableRes.ic_align_bottom)
        getWidgetTextLeftImageView(includeWidgetTextVAlign).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextValignOnClickListener
        )
        getWidgetTextCenterImageView(includeWidgetTextVAlign).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextValignOnClickListener
        )
        getWidgetTextRightImageView(includeWidgetTextVAlign).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextValignOnClickListener
        )

        // All three shadow buttons use the same glyph. The center and right ones get a down and an
        // up backdrop so they can be told apart.
        getWidgetTextLeftImageView(includeWidgetTextShadow).setImageResource(DrawableRes.ic_text_shadow)
        getWidgetTextCenterImageView(includeWidgetTextShadow).setImageResource(DrawableRes.ic_text_shadow)
        getWidgetTextRightImageView(includeWidgetTextShadow).setImageResource(DrawableRes.ic_text_shadow)
        getWidgetTextCenterBackgroundImageView(includeWidgetTextShadow).setImageResource(
            DrawableRes.bg_text_shadow_down
        )
        getWidgetTextRightBackgroundImageView(includeWidgetTextShadow).setImageResource(
            DrawableRes.bg_text_shadow_up
        )
        getWidgetTextLeftImageView(includeWidgetTextShadow).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextShadowOnClickListener
        )
        getWidgetTextCenterImageView(includeWidgetTextShadow).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextShadowOnClickListener
        )
        getWidgetTextRightImageView(includeWidgetTextShadow).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextShadowOnClickListener
        )

        getWidgetTextLeftImageView(includeWidgetTextStyle).setImageResource(DrawableRes.ic_text_bold)
        getWidgetTextCenterImageView(includeWidgetTextStyle).setImageResource(DrawableRes.ic_text_italic)
        getWidgetTextRightImageView(includeWidgetTextStyle).setImageResource(DrawableRes.ic_text_underline)

        getWidgetTextLeftImageView(includeWidgetTextStyle).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextStyleOnClickListener
        )
        getWidgetTextCenterImageView(includeWidgetTextStyle).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextStyleOnClickListener
        )
        getWidgetTextRightImageView(includeWidgetTextStyle).setOnClickListener(
            this@WidgetConfigureDialog.widgetTextStyleOnClickListener
        )

        // Only on a first show in create mode. When there are no saved defaults the data is left
        // as passed. isCustomBg is not copied, and by now show() has already made it true.
        if (isCreateMode && isFirstShow) {
            val defaultWidgetData = widgetDefaultPreference.defaultWidgetData
            defaultWidgetData?.let {
                dbWidgetData.textColor = it.textColor
                dbWidgetData.textShadow = it.textShadow
                dbWidgetData.textSize = it.textSize
                dbWidgetData.borderColor = it.borderColor
                dbWidgetData.isBorder = it.isBorder
                dbWidgetData.bgColor = it.bgColor
                dbWidgetData.bgPreset = it.bgPreset
                // A default saved with a custom background still carries its bgColor. Forcing
                // preset 9 keeps the preset number consistent with that color.
                if (it.isCustomBg) {
                    dbWidgetData.bgPreset = 9
                }

                dbWidgetData.isTextUnderline = it.isTextUnderline
                dbWidgetData.isTextItalic = it.isTextItalic
                dbWidgetData.isTextBold = it.isTextBold

                dbWidgetData.vAlign = it.vAlign
                dbWidgetData.hAlign = it.hAlign

                dbWidgetData.isUsingListView = it.isUsingListView
                dbWidgetData.useWidgetBackgroundImage = it.useWidgetBackgroundImage
                dbWidgetData.widgetBackgroundImagePath = it.widgetBackgroundImagePath
            }

        }
        // Each setter writes the value back into the data, re-tints its group and refreshes the
        // preview. Together they make every control agree with the data.
        setTextStyleHAlign(dbWidgetData.hAlign)
        setTextStyleVAlign(dbWidgetData.vAlign)
        setTextStyleShadow(dbWidgetData.textShadow)
        checkboxUseScroll.isChecked = dbWidgetData.isUsingListView
        setTextStyleBold(dbWidgetData.isTextBold)
        setTextStyleItalic(dbWidgetData.isTextItalic)
        setTextStyleUnderline(dbWidgetData.isTextUnderline)
        // A stored preset 0..3 is taken as the size the preview and the widget draw it at.
        setTextSize(
            when (dbWidgetData.textSize) {
                3 -> 40
                2 -> 23
                1 -> 18
                0 -> 13
                else -> dbWidgetData.textSize
            }
        );
        // Set before the listener below is attached, so this assignment does not call
        // onBorderCheckedChanged.
        checkboxUseColorWidgetBorder.isChecked = dbWidgetData.isBorder
        // A click on the row flips the flag and then sets the checkbox, which in turn fires the
        // checked-change listener below and refreshes the preview.
        linearLayoutColorCheckTitle.setOnClickListener(this@WidgetConfigureDialog::onBorderToggleClicked)
        checkboxUseColorWidgetBorder.setOnCheckedChangeListener { buttonView, isChecked ->
            onBorderCheckedChanged(this@WidgetConfigureDialog, buttonView, isChecked)
        }
        setTextColor(dbWidgetData.textColor)
        // The swatch and preview show either the image or the color. setBackgroundColor would
        // clear useWidgetBackgroundImage, so the image path must not run it.
        if (dbWidgetData.useWidgetBackgroundImage) {
            setBackgroundImagePath(dbWidgetData.widgetBackgroundImagePath)
        } else {
            setBackgroundColor(dbWidgetData.bgColor)
        }
        setBorderColor(dbWidgetData.borderColor)
    }

    /**
     * Fills the preview text views with styled text, size, gravity and color, then shows only the
     * view for the current shadow mode. The bullet view may be absent from the layout, so it is
     * null-checked.
     */
    private fun setPreviewTextViews(
        dataView: View,
        text: String,
        textBold: Boolean,
        textItalic: Boolean,
        textUnderline: Boolean,
        textSize: Int,
        textGravity: Int,
        listView: Boolean?
    ) {
        // The preview draws at 80 percent of the widget size, truncated. For example, 23 gives 18
        // and 40 gives 32.
        val textSizeConvert = (textSize * 0.8f).toInt()
        val textDefaultSize = dataView.findViewById<TextView>(ViewIds.text_view_preview_normal)
        val textItalicSize = dataView.findViewById<TextView>(ViewIds.text_view_preview_shadow_down)
        val textUnderlineSize = dataView.findViewById<TextView>(ViewIds.text_view_preview_shadow_up)
        val textListSize = dataView.findViewById<TextView>(ViewIds.text_view_preview_bullet)
        textDefaultSize.text =
            fontStyle.styleText(text, textBold, textItalic, textUnderline, false)
        textItalicSize.text =
            fontStyle.styleText(text, textBold, textItalic, textUnderline, false)
        textUnderlineSize.text =
            fontStyle.styleText(text, textBold, textItalic, textUnderline, false)
        if (textListSize != null) {
            textListSize.text =
                fontStyle.styleText(text, textBold, textItalic, textUnderline, false)
        }
        textDefaultSize.textSize = textSizeConvert.toFloat()
        textItalicSize.textSize = textSizeConvert.toFloat()
        textUnderlineSize.textSize = textSizeConvert.toFloat()
        textDefaultSize.gravity = textGravity
        textItalicSize.gravity = textGravity
        textUnderlineSize.gravity = textGravity
        textListSize?.textSize = textSizeConvert.toFloat()
        textListSize?.gravity = textGravity
        textDefaultSize.setTextColor(dbWidgetData.textColor)
        textItalicSize.setTextColor(dbWidgetData.textColor)
        textUnderlineSize.setTextColor(dbWidgetData.textColor)
        textListSize?.setTextColor(dbWidgetData.textColor)
        // The three views are the normal, shadow-down and shadow-up versions of the same text;
        // exactly one stays visible. Any shadow value other than down or up shows the normal one.
        if (dbWidgetData.textShadow === MemoLayoutConfig.SHADOW_DOWN) {
            textDefaultSize.visibility = View.GONE
            textItalicSize.visibility = View.VISIBLE
            textUnderlineSize.visibility = View.GONE
        } else if (dbWidgetData.textShadow === MemoLayoutConfig.SHADOW_UP) {
            textDefaultSize.visibility = View.GONE
            textItalicSize.visibility = View.GONE
            textUnderlineSize.visibility = View.VISIBLE
        } else {
            textDefaultSize.visibility = View.VISIBLE
            textItalicSize.visibility = View.GONE
            textUnderlineSize.visibility = View.GONE
        }
        // showPreview passes null, so this replacement does not happen there and the bullet view
        // keeps the styled preview text.
        if (listView != null && textListSize != null) {
            textListSize.text = "•"
        }
    }

    /**
     * Builds a name from the current time and the widget id. At 09:05:07 for widget 12 the result
     * is widget_090507_12.jpg. Only hour, minute and second are used, so the same widget at the
     * same time of another day gets the same name.
     */
    fun getWidgetImageFileName(): String {
        val now = LocalDateTime.now()
        val datePart = String.format(
            "%02d%02d%02d"
            , now.hour
            , now.minute
            , now.second
        )

        return String.format(
            "%s_%s_%d.%s",
            "widget",
            datePart,
            dbWidgetData.widgetId,
            "jpg"
        )
    }

    /**
     * Each button group is an include with left, center and right image views under shared ids.
     * These helpers find them inside the given include.
     */
    fun getWidgetTextLeftImageView(view: View): ImageView {
        return view.findViewById<View>(ViewIds.image_view_widget_text_left) as ImageView
    }

    fun getWidgetTextCenterImageView(view: View): ImageView {
        return view.findViewById<View>(ViewIds.image_view_widget_text_center) as ImageView
    }

    fun getWidgetTextRightImageView(view: View): ImageView {
        return view.findViewById<View>(ViewIds.image_view_widget_text_right) as ImageView
    }

    fun getWidgetTextLeftBackgroundImageView(view: View): ImageView {
        return view.findViewById<View>(ViewIds.image_view_widget_text_left_background) as ImageView
    }

    fun getWidgetTextCenterBackgroundImageView(view: View): ImageView {
        return view.findViewById<View>(ViewIds.image_view_widget_text_center_background) as ImageView
    }

    fun getWidgetTextRightBackgroundImageView(view: View): ImageView {
        return view.findViewById<View>(ViewIds.image_view_widget_text_right_background) as ImageView
    }

    /**
     * Removes the tint so the shadow glyphs show their own colors. setTextStyleShadow then tints
     * only the chosen one.
     */
    private fun clearColorFilterShadowIncludeImageViews(view: View) {
        getWidgetTextLeftImageView(view).clearColorFilter()
        getWidgetTextCenterImageView(view).clearColorFilter()
        getWidgetTextRightImageView(view).clearColorFilter()
    }

    /**
     * Unlike the shadow group, the align groups return to the icon_normal tint rather than to no
     * tint.
     */
    private fun clearColorFilterIncludeImageViews(view: View) {
        getWidgetTextLeftImageView(view).setColorFilter(
            ContextCompat.getColor(context, ColorRes.icon_normal),
            PorterDuff.Mode.SRC_IN
        )
        getWidgetTextCenterImageView(view).setColorFilter(
            ContextCompat.getColor(context, ColorRes.icon_normal),
            PorterDuff.Mode.SRC_IN
        )
        getWidgetTextRightImageView(view).setColorFilter(
            ContextCompat.getColor(context, ColorRes.icon_normal),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Bold, italic and underline are independent toggles. Each sets its flag, tints only its own
     * icon (accent when on, icon_normal when off) and refreshes the preview.
     */
    fun setTextStyleBold(value: Boolean) {
        dbWidgetData.isTextBold = value
        val imageView = getWidgetTextLeftImageView(includeWidgetTextStyle)
        if (value) {
            val accentColor = ContextCompat.getColor(
                context,
                ColorRes.accent
            )
            imageView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        } else {
            imageView.setColorFilter(
                ContextCompat.getColor(context, ColorRes.icon_normal),
                PorterDuff.Mode.SRC_IN
            )
        }
        showPreview()
    }

    fun setTextStyleItalic(value: Boolean) {
        dbWidgetData.isTextItalic = value
        val imageView = getWidgetTextCenterImageView(includeWidgetTextStyle)
        if (value) {
            setColorFilterAccent(imageView)
        } else {
            imageView.setColorFilter(
                ContextCompat.getColor(context, ColorRes.icon_normal),
                PorterDuff.Mode.SRC_IN
            )
        }
        showPreview()
    }

    fun setTextStyleUnderline(value: Boolean) {
        dbWidgetData.isTextUnderline = value
        val imageView = getWidgetTextRightImageView(includeWidgetTextStyle)
        if (value) {
            setColorFilterAccent(imageView)
        } else {
            imageView.setColorFilter(
                ContextCompat.getColor(context, ColorRes.icon_normal),
                PorterDuff.Mode.SRC_IN
            )
        }
        showPreview()
    }

    /**
     * Highlights the button for the stored shadow mode. A value that is none of the three known
     * modes still stores the value and highlights the left button.
     */
    fun setTextStyleShadow(value: Int) {
        dbWidgetData.textShadow = value
        clearColorFilterShadowIncludeImageViews(includeWidgetTextShadow)
        var imageView = getWidgetTextLeftImageView(includeWidgetTextShadow)
        if (value === MemoLayoutConfig.SHADOW_UP) {
            imageView = getWidgetTextRightImageView(includeWidgetTextShadow)
        } else if (value === MemoLayoutConfig.SHADOW_DOWN) {
            imageView = getWidgetTextCenterImageView(includeWidgetTextShadow)
        } else if (value === MemoLayoutConfig.SHADOW_NORMAL) {
            imageView = getWidgetTextLeftImageView(includeWidgetTextShadow)
        }
        setColorFilterAccent(imageView)
        showPreview()
    }

    /**
     * Clears the group tint, then accents the matching icon. An unknown value is still stored and
     * leaves the left icon accented, while showPreview treats it as center.
     */
    fun setTextStyleHAlign(value: Int) {
        dbWidgetData.hAlign = value
        clearColorFilterIncludeImageViews(includeWidgetTextHAlign)
        var imageView = getWidgetTextLeftImageView(includeWidgetTextHAlign)
        if (value === MemoLayoutConfig.LEFT) {
            imageView = getWidgetTextLeftImageView(includeWidgetTextHAlign)
        } else if (value === MemoLayoutConfig.CENTER) {
            imageView = getWidgetTextCenterImageView(includeWidgetTextHAlign)
        } else if (value === MemoLayoutConfig.RIGHT) {
            imageView = getWidgetTextRightImageView(includeWidgetTextHAlign)
        }
        setColorFilterAccent(imageView)
        showPreview()
    }

    /**
     * Middle and bottom switch the scrolling list off and uncheck its box. Top leaves the scroll
     * setting as it is.
     */
    fun setTextStyleVAlign(value: Int) {
        dbWidgetData.vAlign = value
        clearColorFilterIncludeImageViews(includeWidgetTextVAlign)
        var imageView = getWidgetTextLeftImageView(includeWidgetTextVAlign)
        if (value === MemoLayoutConfig.TOP) {
            imageView = getWidgetTextLeftImageView(includeWidgetTextVAlign)
        } else if (value === MemoLayoutConfig.MIDDLE) {
            imageView = getWidgetTextCenterImageView(includeWidgetTextVAlign)
            // scrolling list is only used with top alignment
            dbWidgetData.isUsingListView = false
            checkboxUseScroll.isChecked = dbWidgetData.isUsingListView
        } else if (value === MemoLayoutConfig.BOTTOM) {
            imageView = getWidgetTextRightImageView(includeWidgetTextVAlign)
            // scrolling list is only used with top alignment
            dbWidgetData.isUsingListView = false
            checkboxUseScroll.isChecked = dbWidgetData.isUsingListView
        }
        setColorFilterAccent(imageView)
        showPreview()
    }

    /**
     * Clamps, stores and displays the size. For example, 3 becomes 5 and 120 becomes 105, so after
     * initTextStyle the stored size is never one of the 0..3 presets.
     */
    fun setTextSize(value: Int) {
        // 최소 글자 크기는 5, 최대 글자 크기는 105 ]
        var tempTextSize = ensureRange(value, 5, 105)
        dbWidgetData.textSize = tempTextSize
        textViewWidgetTextSize.text = tempTextSize.toString()
        showPreview()
    }

    /**
     * Returns min for values below it, max for values above it, otherwise the value itself.
     */
    fun ensureRange(value: Int, min: Int, max: Int): Int {
        var tempValue = value
        if (tempValue < min) {
            tempValue = min
        } else if (tempValue > max) {
            tempValue = max
        }
        return tempValue
    }

    /**
     * Stores the color and redraws the text-color swatch as a round Glide image.
     */
    fun setTextColor(value: Int) {
        dbWidgetData.textColor = value
        val drawable = Glide.with(context).load(ColorDrawable(value)).circleCrop() as RequestBuilder<Drawable>
        drawable.into(includeWidgetTextColor.findViewById<ImageView>(ViewIds.image_view_color))
        showPreview()
    }

    /**
     * An empty or null path switches back to the plain background color and forgets the stored
     * path. A non-empty path is stored as given and resolved to a file through BackgroundImageFiles.
     */
    fun setBackgroundImagePath(value: String?) {
        if (!TextUtils.isEmpty(value)) {
            dbWidgetData.useWidgetBackgroundImage = true
            dbWidgetData.widgetBackgroundImagePath = value

            val imagePath = BackgroundImageFiles.fileFor(activity, dbWidgetData.widgetBackgroundImagePath)
            // The signature is the file's last-modified time, so a new image saved under the same
            // name is not served from Glide's cache. A missing file gives 0. The swatch is
            // center-cropped here, not round like the color swatches.
            val drawable: RequestBuilder<Drawable> = Glide.with(context)
                .load(imagePath)
                .apply((RequestOptions().centerCrop()).signature(ObjectKey(imagePath?.lastModified() ?: 0L)))

            drawable.into(includeWidgetBackgroundColor.findViewById<ImageView>(ViewIds.image_view_color))
            showPreview()
        } else {
            dbWidgetData.useWidgetBackgroundImage = false
            dbWidgetData.widgetBackgroundImagePath = null
            setBackgroundColor(dbWidgetData.bgColor)
        }
    }

    /**
     * Reduces a full path to its file name before storing it. For example,
     * /some/dir/widget_090507_12.jpg becomes widget_090507_12.jpg, and a null or empty path
     * becomes null, which switches back to the color. The open preset dialog is then told about
     * the same name.
     */
    fun setbackgroundImagePath(activity: Activity, path: String?) {
        val fileName = path?.takeIf { it.isNotEmpty() }?.let { File(it).name }
        setBackgroundImagePath(fileName)
        colorPresetCustomDialog?.setBackgroundImage(activity, fileName, true)
    }

    /**
     * Picking a color turns the background image off but keeps the stored path. The color row's
     * listener therefore still offers that path the next time the preset dialog opens.
     */
    fun setBackgroundColor(value: Int) {
        dbWidgetData.bgColor = value

        dbWidgetData.isCustomBg = true
        dbWidgetData.bgPreset = 9
        dbWidgetData.useWidgetBackgroundImage = false

        val drawable = Glide.with(context).load(ColorDrawable(dbWidgetData.bgColor)).circleCrop() as RequestBuilder<Drawable>
        drawable.into(includeWidgetBackgroundColor.findViewById<ImageView>(ViewIds.image_view_color))
        showPreview()
    }

    fun setBorderColor(value: Int) {
        dbWidgetData.borderColor = value
        val drawable = Glide.with(context).load(ColorDrawable(value)).circleCrop() as RequestBuilder<Drawable>
        drawable.into(includeWidgetBorderColor.findViewById<ImageView>(ViewIds.image_view_color))
        showPreview()
    }

    /**
     * Rebuilds the whole preview from dbWidgetData: alignment, tiled backdrop, background image or
     * color, border, and text. Every setter calls it, so it must not write to the data.
     */
    private fun showPreview() {
        val previewText = context.getString(StringRes.widget_preview_text)
        var textGravity = Gravity.CENTER
        var verticalGravity = Gravity.TOP
        if (isTodoItem) {
            textGravity = Gravity.LEFT
        } else {
            if (dbWidgetData.hAlign === MemoLayoutConfig.LEFT) {
                textGravity = Gravity.LEFT
            } else if (dbWidgetData.hAlign === MemoLayoutConfig.RIGHT) {
                textGravity = Gravity.RIGHT
            } else {
                textGravity = Gravity.CENTER
            }
            if (dbWidgetData.vAlign === MemoLayoutConfig.TOP) {
                verticalGravity = Gravity.TOP
            } else if (dbWidgetData.vAlign === MemoLayoutConfig.BOTTOM) {
                verticalGravity = Gravity.BOTTOM
            } else {
                verticalGravity = Gravity.CENTER_VERTICAL
            }
        }
        val simplePreviewBinding = findViewById<RelativeLayout>(ViewIds.relative_layout_preview)
        val imageButtonRefresh = simplePreviewBinding.findViewById<ImageView>(ViewIds.image_view_preview_background)
        // A tiling pattern behind the widget so transparent backgrounds stay visible in the
        // preview.
        val drawable: Drawable? = ContextCompat.getDrawable(context, DrawableRes.bg_preview_tile)
        if (drawable != null) {
            Glide.with(context).load(ShaderDrawable(drawable, Shader.TileMode.REPEAT)).into(
                imageButtonRefresh
            )
        }
        val linearLayoutWidgetText: LinearLayout = simplePreviewBinding.findViewById(ViewIds.linear_layout_widget_text)

        // size presets 0..3 map to fixed sizes, other values are used as they are
        val textViewSize = when (dbWidgetData.textSize) {
            // Presets can still appear here when the preview is drawn in show() before
            // initTextStyle calls setTextSize; later the stored size is already a real size.
            3 -> {
                40
            }
            2 -> {
                23
            }
            1 -> {
                18
            }
            0 -> {
                13
            }
            else ->{
                dbWidgetData.textSize
            }
        }
        linearLayoutWidgetText.setHorizontalGravity(textGravity)
        linearLayoutWidgetText.setVerticalGravity(verticalGravity)
        val imageViewBgColor = findViewById<ImageView>(ViewIds.image_view_widget_background_image)
        val imageViewBgPreset = findViewById<ImageView>(ViewIds.image_view_widget_background_color)
        val imageViewBorder = findViewById<ImageView>(ViewIds.image_view_widget_border)
        // Image mode shows the image layer with 22-pixel rounded corners and hides the color
        // layer. Color mode does the reverse and tints the color layer with bgColor.
        if (dbWidgetData.useWidgetBackgroundImage) {

            val imagePath = BackgroundImageFiles.fileFor(context, dbWidgetData.widgetBackgroundImagePath)
            val drawableMine = ImageLoader.with(context).load(imagePath)
                .apply(
                    (RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(22)))
                        .signature(ObjectKey(imagePath?.lastModified() ?: 0L))
                )
            drawableMine.into(imageViewBgColor)
            imageViewBgColor.visibility = View.VISIBLE
            imageViewBgPreset.visibility = View.GONE
            imageViewBorder.setImageResource(DrawableRes.bg_widget_border)
        } else {
            imageViewBgColor.visibility = View.GONE
            imageViewBgPreset.visibility = View.VISIBLE
            imageViewBorder.setImageResource(DrawableRes.bg_widget_border)
            imageViewBgPreset.setColorFilter(dbWidgetData.bgColor, PorterDuff.Mode.SRC_IN)
        }
        // The border layer is shown and tinted only while isBorder is set. Its color is kept
        // either way, so turning the border back on restores it.
        if (dbWidgetData.isBorder) {
            imageViewBorder.visibility = View.VISIBLE
            imageViewBorder.setColorFilter(dbWidgetData.borderColor, PorterDuff.Mode.SRC_IN)
        } else {
            imageViewBorder.visibility = View.GONE
        }
        // null for listView keeps the bullet view showing the styled text instead of a bullet.
        setPreviewTextViews(
            simplePreviewBinding,
            previewText,
            dbWidgetData.isTextBold,
            dbWidgetData.isTextItalic,
            dbWidgetData.isTextUnderline,
            textViewSize,
            textGravity,
            null
        )
    }

    /**
     * Closes the preset dialog held in ColorPresetAndCustomDialog's static field and clears it. It
     * also closes a custom picker left under the "color" tag, allowing state loss so this works
     * after the activity has saved its state.
     */
    override fun dismiss() {
        ColorPresetAndCustomDialog.colorPresetDialog?.dismiss()
        ColorPresetAndCustomDialog.colorPresetDialog = null
        val prev: Fragment? = activity.supportFragmentManager.findFragmentByTag("color")
        if (prev != null && prev is DialogFragment) {
            prev.dismissAllowingStateLoss()
        }
        super.dismiss()
    }

    /**
     * Flips the data first and then the checkbox. The checkbox change then runs
     * onBorderCheckedChanged, which writes the same value and refreshes the preview.
     */
    fun onBorderToggleClicked(view: View) {
        dbWidgetData.isBorder = !dbWidgetData.isBorder
        checkboxUseColorWidgetBorder.isChecked = dbWidgetData.isBorder
    }
    /**
     * Writes the checkbox state into the data and redraws the preview. Every change to the border
     * checkbox after initTextStyle comes through here.
     */
    fun onBorderCheckedChanged(dialog: WidgetConfigureDialog, button: CompoundButton, isChecked: Boolean) {
        dialog.dbWidgetData.isBorder = isChecked
        dialog.showPreview()
    }

    /**
     * Replaced by a new picker on each call to showColorPickerDialog.
     */
    private lateinit var colorPickerDialog: ColorPickerDialog
    /**
     * positionIndex is the id of the color row that asked for the picker. The listener below uses
     * it to route the result to the right setter and recent-color key.
     */
    fun showColorPickerDialog(color: Int, positionIndex: Int) {

        // Custom picker only, with no presets and with an alpha slider, so the chosen color may be
        // partly transparent.
        colorPickerDialog = ColorPickerDialog.newBuilder()
            .setColor(color)
            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
            .setDialogId(0)
            .setShowAlphaSlider(true)
            .setAllowCustom(true)
            .setAllowPresets(false)
            .create()

        colorPickerDialog.setColorPickerDialogListener(object : ColorPickerDialogListener {
            override fun onDialogDismissed(dialogId: Int) {

            }

            // Applies the color to the row it came from and adds it to that row's recent list.
            // Picks from the preset dialog do not add to this list in this class.
            override fun onColorSelected(dialogId: Int, color: Int) {
                if (positionIndex === ViewIds.include_widget_text_color) {
                    setTextColor(color)
                    MemoWidgetPrefs.PrefsHelper.addRecentColor(
                        context,
                        "recent_textColor",
                        color
                    )
                } else if (positionIndex === ViewIds.include_widget_background_color) {
                    setBackgroundColor(color)
                    MemoWidgetPrefs.PrefsHelper.addRecentColor(
                        context,
                        "recent_bgColor",
                        color
                    )
                } else if (positionIndex === ViewIds.include_widget_border_color) {
                    setBorderColor(color)
                    // A custom border color also switches the border on, the same as a preset pick
                    // does.
                    checkboxUseColorWidgetBorder.isChecked = true
                    MemoWidgetPrefs.PrefsHelper.addRecentColor(
                        context,
                        "recent_borderColor",
                        color
                    )
                }
            }

        })

        // The "color" tag is what dismiss() searches for to close a picker that is still open.
        colorPickerDialog.show(activity.supportFragmentManager, "color")

    }

    private fun addCustomColor(dialogId: Int, color: Int) {

    }


}
