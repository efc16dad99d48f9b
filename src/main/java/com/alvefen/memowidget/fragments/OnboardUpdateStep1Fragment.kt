/*
 * Shows the first of two update-notice screens: it inflates a fixed layout with no bound data, and
 * a click on the next button asks the host listener to start the second step.
 */
package com.alvefen.memowidget.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import unnamed.LayoutRes
import unnamed.OnboardUpdateStep1Binding
import unnamed.ViewIds

class OnboardUpdateStep1Fragment : Hilt_OnboardUpdateStep1Fragment(), View.OnClickListener {
    private lateinit var binding: OnboardUpdateStep1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<OnboardUpdateStep1Binding>(
            layoutInflater,
            LayoutRes.fragment_onboard_update_step1,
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
            // If mListener is null the click does nothing. The key names the next step, and null
            // means no arguments are passed to it.
            mListener?.onStartFragment(
                "FRAGMENT_UPDATE_STEP_2",
                null
            )
        }
    }

    companion object {
        fun newInstance(): OnboardUpdateStep1Fragment {
            val fragment: OnboardUpdateStep1Fragment = OnboardUpdateStep1Fragment()
            val args: android.os.Bundle = android.os.Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
