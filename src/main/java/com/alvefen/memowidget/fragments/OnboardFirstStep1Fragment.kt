/*
 * Shows the first onboarding step: it plays a Lottie animation read from a zipped raw resource and
 * moves on to the second step when the next button is clicked. onSetContentViewAndDataBinding
 * inflates the layout, onBindLayout finds the animation view and onBindData loads and plays the
 * animation. onBindData does nothing visible unless the view was found first, because the safe
 * calls skip a null view.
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
import unnamed.LottieViewBinding
import unnamed.RawRes
import unnamed.ViewIds

@AndroidEntryPoint
class OnboardFirstStep1Fragment : Hilt_OnboardFirstStep1Fragment(), View.OnClickListener {
    private lateinit var binding: LottieViewBinding
    private var animationView: LottieAnimationView? = null

    companion object {
        /**
         * Attaches an empty argument Bundle.
         */
        fun newInstance(): OnboardFirstStep1Fragment {
            val args = Bundle()

            val fragment = OnboardFirstStep1Fragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected override fun onBindLayout(rootLayout: View?) {
        clearLightModeStatusBar()
        animationView = rootLayout?.findViewById(ViewIds.animationView)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // Does nothing if mListener is null.
            ViewIds.ll_btn_next -> mListener?.onStartFragment("FRAGMENT_FIRST_STEP_2", null)
        }
    }

    protected override fun onBindData() {
        try {
            val inputStream: InputStream? =
                AppUtils.INSTANCE.openRawResource(requireContext(), RawRes.onboarding1)
            if (inputStream != null) {
                val result: LottieResult<LottieComposition> =
                    LottieCompositionFactory.fromZipStreamSync(
                        ZipInputStream(inputStream),
                        "onboarding1"
                    )
                // A failed parse leaves result.value null, so !! throws and the catch below logs
                // it instead of crashing; a null stream skips the animation silently.
                animationView?.setComposition(result.value!!)
                animationView?.playAnimation()
            }
        } catch (e: Exception) {
            DiagnosticLog.logException(e)
        }
    }

    protected override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        // The cast throws if the layout's generated binding is not LottieViewBinding. attachToRoot
        // is false, so the returned root is not yet added to container.
        binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                getLayoutInflater(),
                LayoutRes.fragment_onboard_first_step1,
                container,
                false
            ) as LottieViewBinding
        return binding.getRoot()
    }
}
