/*
 * Drives a weather card inside a fragment: it requests fine-location permission, asks the view
 * model to load weather, and binds the view model's LiveData results into views. observeViewModel
 * must be called first so that weather, alert, hourly and refresh-event updates reach the bind
 * methods. checkLocationAndLoad or requestLocationPermission then starts a load. Each bind step
 * returns early once the fragment is detached, and getActiveActivity gates anything that needs a
 * live activity. Card and details clicks force a reload and, unless the ad-free and lock-screen
 * check returns early, open a detail page through openUrlAction with a partner-tagged link.
 */
package unnamed


import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import com.alvefen.memowidget.firstscreen.data.WeatherPreference
import com.alvefen.memowidget.firstscreen.weather.data.AirQualityIndexData
import com.alvefen.memowidget.firstscreen.weather.data.WeatherAlert
import com.alvefen.memowidget.firstscreen.weather.data.WeatherCurrent
import com.alvefen.memowidget.firstscreen.weather.data.WeatherHour
import com.alvefen.memowidget.firstscreen.weather.data.WeatherIconIndex
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.safedk.android.utils.Logger
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.math.roundToInt

/**
 * Views come in as provider functions, so each access reads the current view instead of one
 * captured at construction. The nullable providers are checked with ?. at every use.
 */
class WeatherCardController(
    private val fragment: Fragment,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: FirstscreenViewModel,
    private val locationClientProvider: () -> FusedLocationProviderClient?,
    private val contentLayoutProvider: () -> LinearLayout,
    private val fallbackLayoutProvider: () -> LinearLayout?,
    private val alertViewProvider: () -> TextView,
    private val retryButtonProvider: () -> TextView,
    private val temperatureTextProvider: () -> TextView,
    private val errorTextProvider: () -> TextView?,
    private val iconImageProvider: () -> ImageView,
    private val placeholderImageProvider: () -> ImageView?,
    private val progressBarProvider: () -> ProgressBar?,
    private val detailsLayoutProvider: () -> RelativeLayout,
    private val openUrlAction: (String, Bundle) -> Unit
) {
    fun observeViewModel() {
        // Null weather values are dropped; the other three observers pass their value straight on.
        viewModel.weatherData.observe(lifecycleOwner) { it?.let { update -> onWeatherCurrentChanged(update) } }
        viewModel.alertData.observe(lifecycleOwner) { onAlertsChanged(it) }
        viewModel.hourlyData.observe(lifecycleOwner) { onWeatherHoursChanged(it) }
        // Every refresh event is treated as an error and shows the error view, whatever its
        // payload.
        viewModel.refreshEventData.observe(lifecycleOwner) { onErrorChanged(it) }
    }

    /**
     * Hides content, alert and progress before deciding what to show. If weather info is used and
     * the network is up, it moves on to the permission flow. If weather info is used but there is
     * no network, it shows a placeholder whose click opens the permission dialog. If weather info
     * is not used, everything stays hidden.
     */
    fun checkLocationAndLoad() {
        getActiveActivity()?.apply {
            contentLayoutProvider().visibility = View.GONE
            alertViewProvider().visibility = View.GONE
            progressBarProvider()?.visibility = View.GONE

            if (viewModel.isWeatherInfoUsed(this)) {
                if (viewModel.isNetworkAvailable(this)) {
                    requestLocationPermission()
                    return
                } else {
                    placeholderImageProvider()?.visibility = View.VISIBLE
                    placeholderImageProvider()?.setOnClickListener { showPermissionRationale(it) }
                }
            }
        }
    }

    fun requestLocationPermission(forceRefresh: Boolean = false) {
        getActiveActivity()?.let { activity ->
            if (PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                refreshLocation(forceRefresh)
                return
            }

            Dexter.withContext(activity).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : MultiplePermissionsListener {
                private fun safeStartActivity(activity: Activity, intent: Intent?) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
                    if (intent == null) {
                        return
                    }
                    activity.startActivity(intent)
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // If any permission is denied, the system app-details settings screen for this
                    // package is opened instead of asking again.
                    if (report.areAllPermissionsGranted()) {
                        refreshLocation(forceRefresh)
                    } else {
                        getActiveActivity()?.run {
                            safeStartActivity(this, Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.parse("package:$packageName")
                            })
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                    // Continuing the request lets the system permission dialog appear, rather than
                    // pausing for a custom rationale.
                    token.continuePermissionRequest()
                }
            }).check()
        }
    }

    private fun onWeatherCurrentChanged(update: LocationWeather) {
        bindWeatherCurrent(update.text, update.current, update.iconIndex)
    }

    private fun onWeatherHoursChanged(list: List<WeatherHour>) {
        bindWeatherHours(list)
    }

    private fun onAlertsChanged(alerts: AlertInfo) {
        bindAlertsAndAirQuality(alerts.alert, alerts.airQuality, alerts.airQualityHtml)
    }

    private fun onErrorChanged(unit: Unit) = showError()

    private fun bindWeatherCurrent(s: String, current: WeatherCurrent, index: WeatherIconIndex) {
        DebugLog.log(TAG, "::::bindWeatherCurrent")
        // Updates that arrive after the fragment is detached are ignored, because requireActivity
        // below would throw.
        if (!fragment.isAdded) return
        contentLayoutProvider().visibility = View.VISIBLE
        errorTextProvider()?.visibility = View.GONE
        progressBarProvider()?.visibility = View.GONE

        val icon = WeatherIconResolver.resolveIconRes(fragment.requireActivity(), index.iconName)
        iconImageProvider().setImageResource(icon)
        retryButtonProvider().text = s
        retryButtonProvider().setOnClickListener { onRetryClick(it) }
        // The metric temperature is rounded to the nearest integer, so 21.5 shows 22 and 21.4
        // shows 21. A null at any level of the chain shows 0.
        temperatureTextProvider().text = (current.temperature?.metric?.value?.roundToInt() ?: 0).toString()
        contentLayoutProvider().setOnClickListener { onWeatherCardClick(current, it) }
        // The details click listener is set only when the view model says weather should refresh;
        // otherwise any earlier listener stays in place.
        if (viewModel.shouldRefreshWeather(fragment.requireActivity())) {
            detailsLayoutProvider().setOnClickListener { onDetailsClick(current, it) }
        }
    }

    private fun bindWeatherHours(list: List<WeatherHour>) {
        if (!fragment.isAdded) return
        DebugLog.log(TAG, "::::bindWeatherHours")
    }

    private fun bindAlertsAndAirQuality(alert: WeatherAlert?, data: AirQualityIndexData?, s: String) {
        if (!fragment.isAdded) return
        DebugLog.log(TAG, "::::bindWeatherPmAndAlerts")
        // An alert takes precedence. Air-quality HTML is shown only when there is no alert, the
        // locale is Japanese and air-quality data exists.
        if (alert != null) {
            alertViewProvider().visibility = View.VISIBLE
            alertViewProvider().text = alert.description?.localized?.toString() ?: ""
        } else if (LocaleUtils.isJapanese() && data != null) {
            alertViewProvider().visibility = View.VISIBLE
            alertViewProvider().text = Html.fromHtml(s)
            // At PM_LEVEL4, the view model is asked to switch the weather icon to the matching
            // icon index.
            if (data.level == WeatherPreference.PM_LEVEL4) {
                viewModel.updateWeatherIcon(fragment.requireActivity(), WeatherPreference.ICON_INDEX_PM_LEVEL4)
            }
        }
    }

    private fun showError() {
        if (!fragment.isAdded) return
        progressBarProvider()?.visibility = View.GONE
        contentLayoutProvider().visibility = View.GONE
        errorTextProvider()?.visibility = View.VISIBLE
        // Clicking the error view restarts the permission flow with forceRefresh set to true.
        errorTextProvider()?.setOnClickListener { onPermissionRetryClick(it) }
    }

    private fun onWeatherCardClick(current: WeatherCurrent, view: View) {
        openWeatherDetails(current)
    }

    private fun onDetailsClick(current: WeatherCurrent, view: View) {
        openWeatherDetails(current)
    }

    private fun openWeatherDetails(current: WeatherCurrent) {
        // A forced reload happens on every details open, before the ad-free check, so it runs even
        // when no page is opened.
        viewModel.loadWeather(fragment.requireActivity(), locationClientProvider(), true)
        // Ad-free users with the lock-screen toggle off get only the reload; no web view is opened
        // for them.
        if (MemoWidgetPrefs.PrefsHelper.isAdFree(fragment.requireContext()) && !AppPreferences.LockScreenToggle.isEnabled(fragment.requireActivity(), false)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("URL", appendPartnerParam(current.mobileLink))
        bundle.putString("TITLE", fragment.getString(StringRes.weather_detail_title))
        openUrlAction(FirstActivity.loadWebViewKey, bundle)
    }

    private fun onPermissionRetryClick(view: View) {
        requestLocationPermission(true)
    }

    private fun showPermissionRationale(view: View) {
        getActiveActivity()?.let { activity ->
            DialogHelper.configure(MaterialDialog.Builder(activity))
                .title(StringRes.location_permission_title)
                .content(StringRes.location_permission_message)
                .positiveText(StringRes.dialog_positive)
                .callback(RetryDialogListener(this))
                .theme(Theme.LIGHT)
                .show()
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.loadWeather(fragment.requireActivity(), locationClientProvider(), true)
    }

    /**
     * Returns the activity only if the fragment is added, has a view, and the activity is neither
     * finishing nor destroyed. Callers treat null as "do nothing".
     */
    private fun getActiveActivity(): Activity? {
        val activity = fragment.activity ?: return null
        if (fragment.isAdded && fragment.view != null && !activity.isFinishing && !activity.isDestroyed) {
            return activity
        }
        return null
    }

    private fun refreshLocation(forceRefresh: Boolean) {
        getActiveActivity()?.apply {
            contentLayoutProvider().visibility = View.GONE
            progressBarProvider()?.visibility = View.VISIBLE
            placeholderImageProvider()?.visibility = View.GONE
            // The fallback layout is made INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if (viewModel.shouldShowWeather(this)) fallbackLayoutProvider()?.visibility = View.INVISIBLE
            viewModel.loadWeather(this, locationClientProvider(), forceRefresh)
        }
    }

    /**
     * Appends the partner parameter to the whole URL, using ? when the URL has no query and & when
     * it does. For example, a link ending in /w becomes /w?partner=… and one ending in ?d=1
     * becomes ?d=1&partner=…. Null or empty input gives an empty string.
     */
    private fun appendPartnerParam(s: String?): String {
        if (s.isNullOrEmpty()) {
            return ""
        }
        val parsed = Uri.parse(s)
        var query = parsed.query
        if (query.isNullOrEmpty()) {
            query = "$s?partner=YOUR_PARTNER_ID"
        } else {
            query = "$s&partner=YOUR_PARTNER_ID"
        }
        DebugLog.log("TAG", "::url${query}")
        return query
    }

    /**
     * The positive button restarts the permission flow without forceRefresh.
     */
    private class RetryDialogListener(private val controller: WeatherCardController) : MaterialDialog.ButtonCallback() {
        override fun onPositive(dialog: MaterialDialog) {
            controller.requestLocationPermission()
        }
    }

    companion object {
        private const val TAG = "TAG"
    }
}
