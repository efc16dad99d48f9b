package me.thedaybefore.memowidget.core.lock

import android.content.Context
import androidx.activity.OnBackPressedCallback
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment

/**
 * 커스텀 잠금 화면 Fragment
 * PFLockScreenFragment 를 확장하며, 화면에 붙어 있는 동안 뒤로 가기를 막습니다.
 */
class LockScreenFragment : PFLockScreenFragment() {

    private lateinit var callback: OnBackPressedCallback

    /**
     * The callback is tied to this fragment's lifecycle, so the dispatcher only consults it while
     * the fragment is at least started.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = BackPressCallback()
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, callback)
    }

    override fun onDetach() {
        super.onDetach()
        // Removed explicitly on detach so that a detached fragment cannot keep swallowing the
        // activity's back presses.
        callback.remove()
    }

    /**
     * Constructed enabled, so every back press it receives is consumed.
     */
    private class BackPressCallback internal constructor() :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // do nothing (block back press)
        }
    }
}
