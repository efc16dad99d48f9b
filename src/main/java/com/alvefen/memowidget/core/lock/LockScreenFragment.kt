/*
 * Wraps the library lock screen so the system back action does nothing while it is attached: a
 * callback is added to the activity's back dispatcher on attach and removed on detach.
 */
package com.alvefen.memowidget.core.lock

import android.content.Context
import androidx.activity.OnBackPressedCallback
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment

class LockScreenFragment : PFLockScreenFragment() {
    private lateinit var backCallback: OnBackPressedCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backCallback = BackPressCallback()
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Registering with this fragment as lifecycle owner also drops the callback once the
        // fragment is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onDetach() {
        super.onDetach()
        backCallback.remove()
    }

    internal class BackPressCallback : OnBackPressedCallback(true) {
        // Back presses are swallowed while the lock screen is shown
        override fun handleOnBackPressed() {
        }
    }
}
