/*
 * Checks that the app's data-binding layouts, inflated under Robolectric through DataBindingUtil,
 * come back as their generated binding classes, with fields that point at the real views. One
 * activity is built with the app theme. One layout is then set as its content, and another is
 * inflated on its own. Each binding field is compared by identity with what findViewById returns.
 */
package com.alvefen.memowidget

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppBarBinding
import unnamed.FragmentSettingPinLockBinding
import unnamed.SettingSyncBinding
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBinderMapperTest {
    @Test
    fun appLayoutsComeBackWithTheirBindingsThroughTheAppMapper() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on the activity before setup runs its lifecycle, so both layouts inflate
        // against the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        // a layout with an included app bar, set as the screen's content
        val sync = DataBindingUtil.setContentView<SettingSyncBinding>(activity, R.layout.fragment_setting_sync)
        // assertSame checks identity: the binding's field must be the very view in the activity's
        // window.
        assertSame(activity.findViewById(ViewIds.textTitle), sync.textTitle)
        // The included app bar is exposed as its own binding type, not as a plain View.
        assertTrue(sync.includeAppbar is AppBarBinding)

        // a layout inflated on its own: its rows are the views of those ids
        val pinLock = DataBindingUtil.inflate<FragmentSettingPinLockBinding>(activity.layoutInflater, R.layout.fragment_setting_pin_lock, null, false)
        // With a null parent and attachToParent false, the lookup runs from the binding's own root
        // view.
        assertSame(pinLock.root.findViewById(ViewIds.row_passcode), pinLock.rowPasscode)
    }
}
