/*
 * Shows the second update-notice screen: it inflates a fixed layout with no bound data, and a
 * click on the next button asks the host listener to start the first-screen choice step.
 */
package com.alvefen.memowidget.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import unnamed.LayoutRes
import unnamed.OnboardUpdateStep2Binding
import unnamed.ViewIds

class OnboardUpdateStep2Fragment : Hilt_OnboardUpdateStep2Fragment(), View.OnClickListener {
    private lateinit var binding: OnboardUpdateStep2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<OnboardUpdateStep2Binding>(
            layoutInflater,
            LayoutRes.fragment_onboard_update_step2,
            container,
            false
        )
        return binding.getRoot()
    }

    override fun onBindLayout(rootView: View?) {
    }

    override fun onBindData() {
    }

    override fun onClick(v: View) {
        // Clicks on any other view are ignored.
        if (v.getId() == ViewIds.nextButton) {
            // If mListener is null the click does nothing. The key names the choice step, and null
            // means no arguments are passed to it.
            mListener?.onStartFragment(
                "FRAGMENT_FIRST_SCREEN_CHOOSE",
                null
            )
        }
    }

    companion object {
        fun newInstance(): OnboardUpdateStep2Fragment {
            val fragment: OnboardUpdateStep2Fragment = OnboardUpdateStep2Fragment()
            val args: android.os.Bundle = android.os.Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
