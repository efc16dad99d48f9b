/*
 * Shows the second onboarding step: it plays a Lottie animation unpacked from a zipped raw
 * resource and moves on to the screen-choice step when the next button is clicked.
 * onSetContentViewAndDataBinding inflates the layout, onBindLayout looks up the animation view and
 * onBindData parses and plays the animation. If the view lookup found nothing, onBindData still
 * parses the resource but shows nothing, because the safe calls skip a null view.
 */
package com.alvefen.memowidget.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import dagger.hilt.android.AndroidEntryPoint
import java.io.InputStream
import java.util.zip.ZipInputStream
import unnamed.AppUtils
import unnamed.DiagnosticLog
import unnamed.LayoutRes
import unnamed.OnboardFirstStep2Binding
import unnamed.RawRes
import unnamed.ViewIds

@AndroidEntryPoint
class OnboardFirstStep2Fragment : Hilt_OnboardFirstStep2Fragment(), View.OnClickListener {
    private lateinit var binding: OnboardFirstStep2Binding
    private var animationView: LottieAnimationView? = null

    companion object {
        /**
         * Attaches an empty argument Bundle.
         */
        fun newInstance(): OnboardFirstStep2Fragment {
            val args = Bundle()

            val fragment = OnboardFirstStep2Fragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected override fun onBindLayout(rootLayout: View?) {
        animationView = rootLayout?.findViewById(ViewIds.lottieAnimation)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // Does nothing if mListener is null.
            ViewIds.ll_btn_next -> mListener?.onStartFragment("FRAGMENT_FIRST_SCREEN_CHOOSE", null)
        }
    }

    protected override fun onBindData() {
        try {
            val inputStream: InputStream? =
                AppUtils.INSTANCE.openRawResource(requireContext(), RawRes.onboarding2)
            if (inputStream != null) {
                val result: LottieResult<LottieComposition> =
                    LottieCompositionFactory.fromZipStreamSync(
                        ZipInputStream(inputStream),
                        "onboarding2"
                    )
                // When parsing fails, result.value is null, so !! throws and the catch logs the
                // exception instead of crashing; a null stream leaves the view without an
                // animation.
                animationView?.setComposition(result.value!!)
                animationView?.playAnimation()
            }
        } catch (e: Exception) {
            DiagnosticLog.logException(e)
        }
    }

    protected override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        // Casting throws if the layout's generated binding is not OnboardFirstStep2Binding.
        // attachToRoot is false, so the root is returned unattached to container.
        binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                getLayoutInflater(),
                LayoutRes.fragment_onboard_first_step2,
                container,
                false
            ) as OnboardFirstStep2Binding
        return binding.getRoot()
    }
}
