/*
 * Screen that edits two notification options for one memo: whether the status-bar icon is shown
 * and whether the notification is hidden on the lock screen. It reads the values from the
 * launching intent's extras into a DbNotificationData and returns them as an activity result when
 * the user leaves. Lock-screen hiding is stored inverted, as isPriorityHigh. Row clicks open an
 * icon picker or toggle the switch, and updateNotificationIconUi brings the views back in line
 * after each change. That method also disables the lock-screen row while the icon is hidden.
 */
package com.alvefen.memowidget.notification

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.alvefen.memowidget.core.db.DbNotificationData
import com.alvefen.memowidget.core.widget.SwitchV2View
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnimRes
import unnamed.DrawableRes
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.LayoutRes
import unnamed.NotificationSettingBinding
import unnamed.RatingDialogs
import unnamed.StringRes
import unnamed.ViewIds

@AndroidEntryPoint
class NotificationSettingActivity : Hilt_NotificationSettingActivity(), View.OnClickListener {
    private lateinit var binding: NotificationSettingBinding
    /**
     * Set from the intent extras in onBindLayout; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationData: DbNotificationData
    private var memoIdx = 0
    /**
     * Holds the switch state, which saveAndFinish uses as the source of truth; it overwrites
     * isPriorityHigh with the inverse of this flag.
     */
    private var isHideLockscreenChecked = false
    /**
     * These views are looked up lazily because binding is assigned only in
     * onSetContentViewAndDataBinding, so first access must come after that.
     */
    private val notificationIconValueText by lazy {
        binding.notificationIconItem.findViewById<TextView>(ViewIds.itemValue)
    }
    private val statusBarIcon by lazy {
        binding.statusBarIconItem.findViewById<ImageView>(ViewIds.statusBarIconImage)
    }
    private val hideLockscreenSwitch by lazy {
        binding.hideLockscreenItem.findViewById<SwitchV2View>(ViewIds.itemSwitch)
    }

    override fun onBindData(){
    }

    override fun onStart() {
        super.onStart()
        loadAdLayout()
    }

    override fun onBindLayout() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        setStatusBarAndNavigationBarColors()
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setTitle(StringRes.notificationSettingTitle)
        }
        val extras = intent.extras
        // Without extras there is nothing to edit, so the screen closes without setting a result
        // and the caller gets RESULT_CANCELED.
        if (extras == null) {
            finish()
            return
        }
        memoIdx = extras.getInt("idx")
        // Missing keys fall back to the Bundle defaults, false and 0.
        notificationData = DbNotificationData().apply {
            isPriorityHigh = extras.getBoolean("noti_is_priory_high")
            iconShowType = extras.getInt("noti_icon_show_type")
        }
        initNotificationIconItem()
        initHideLockscreenItem()
        binding.notificationIconItem.setOnClickListener(this)
        binding.statusBarIconItem.setOnClickListener(this)
        binding.hideLockscreenItem.setOnClickListener(this)
        updateNotificationIconUi()
        trackingScreen("notificationSetting")
    }

    override fun onSetContentViewAndDataBinding() {
        binding = DataBindingUtil.setContentView(this, LayoutRes.activityNotificationSetting)
    }

    private fun initHideLockscreenItem() {
        binding.hideLockscreenItem.findViewById<TextView>(ViewIds.itemTitle).setText(StringRes.hideLockscreenTitle)
        binding.hideLockscreenItem.findViewById<TextView>(ViewIds.itemDescription).apply {
            setText(StringRes.hideLockscreenDescription)
            visibility = View.VISIBLE
        }
        hideLockscreenSwitch.apply {
            visibility = View.VISIBLE
            setOnCheckedChangeListener { checked ->
                // Undo the switch's own toggle and let the row's click handler apply the change
                hideLockscreenSwitch.setChecked(!checked)
                val hideLockscreenItem = this@NotificationSettingActivity.binding.hideLockscreenItem
                // While the row is disabled, the revert above is the only effect, so the switch
                // cannot be toggled.
                if (hideLockscreenItem.isEnabled) {
                    hideLockscreenItem.performClick()
                }
            }
        }
    }

    private fun initNotificationIconItem() {
        binding.notificationIconItem.findViewById<TextView>(ViewIds.itemTitle).setText(StringRes.notificationIconTitle)
        notificationIconValueText.visibility = View.VISIBLE
        binding.notificationIconItem.findViewById<View>(ViewIds.itemTrailingView).visibility = View.VISIBLE
    }

    /**
     * Does nothing while lockScreenShowing is true; otherwise each back press saves and returns
     * the result.
     */
    override fun handleBackPressed() {
        if (lockScreenShowing) {
            return
        }
        saveAndFinish()
    }

    private fun saveAndFinish() {
        // Example: with iconShowType -1 and an incoming isPriorityHigh of false,
        // updateNotificationIconUi forces isHideLockscreenChecked to false, so the result carries
        // isPriorityHigh true.
        notificationData.isPriorityHigh = !isHideLockscreenChecked
        val intent = Intent().apply {
            putExtra("noti_is_priory_high", notificationData.isPriorityHigh)
            putExtra("noti_icon_show_type", notificationData.iconShowType)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun updateNotificationIconUi() {
        // Only 0 and -1 change the label and status-bar preview; any other value leaves them as
        // they were.
        when (notificationData.iconShowType) {
            0 -> {
                notificationIconValueText.setText(StringRes.notificationIconShow)
                statusBarIcon.visibility = View.VISIBLE
                statusBarIcon.alpha = 1f
            }
            -1 -> {
                notificationIconValueText.setText(StringRes.notificationIconHide)
                statusBarIcon.visibility = View.INVISIBLE
            }
        }
        Glide.with(this).load(DrawableRes.notificationStatusIcon).into(statusBarIcon)
        // The switch is set from the stored priority first and only then overridden for a hidden
        // icon. isPriorityHigh itself is left untouched here, so switching the icon back to 0
        // restores the earlier switch state.
        isHideLockscreenChecked = !notificationData.isPriorityHigh
        hideLockscreenSwitch.setChecked(isHideLockscreenChecked)
        if (notificationData.iconShowType == -1) {
            binding.hideLockscreenItem.isEnabled = false
            binding.hideLockscreenItem.alpha = 0.5f
            isHideLockscreenChecked = false
            hideLockscreenSwitch.setChecked(false)
        } else {
            binding.hideLockscreenItem.isEnabled = true
            binding.hideLockscreenItem.alpha = 1f
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the toolbar up arrow through onBackPressed instead of finishing directly.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.notificationIconItem, ViewIds.statusBarIconItem -> {
                // getInstance may return null, in which case the click does nothing.
                RatingDialogs.getInstance()?.showIconPicker(
                    this,
                    notificationData.iconShowType,
                    object : RatingDialogs.IconSelectListener {
                        override fun onSelectIcon(dialog: MaterialDialog, iconShowType: Int) {
                            // The choice changes only the in-memory data; the caller receives it
                            // only through saveAndFinish.
                            notificationData.iconShowType = iconShowType
                            updateNotificationIconUi()
                        }
                    }
                )
            }
            ViewIds.hideLockscreenItem -> {
                // The flag, the switch and isPriorityHigh are updated together. The switch
                // listener also reaches this branch through performClick.
                isHideLockscreenChecked = !isHideLockscreenChecked
                hideLockscreenSwitch.setChecked(isHideLockscreenChecked)
                notificationData.isPriorityHigh = !isHideLockscreenChecked
            }
        }
    }

    /**
     * Every finish, including the exit for missing extras, plays the custom transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
    }

    /**
     * These are the same strings used literally in onBindLayout and saveAndFinish. Callers that
     * build the launching intent or read the result must use these keys.
     */
    companion object {
        const val BUNDLE_IS_PRIORITY_HIGH = "noti_is_priory_high"
        const val BUNDLE_ICON_SHOW_TYPE = "noti_icon_show_type"
    }
}
