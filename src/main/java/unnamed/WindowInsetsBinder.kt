package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Fits the login sheet to the window: the buttons of the configured providers show (the others
 * hide), and the sheet keeps clear of the navigation bar.
 */
class WindowInsetsBinder(private val binding: PopupSocialLoginBinding) {

    fun bind(config: ProviderConfig) {
        val providers = config.allProviders
        binding.googleLoginButton.visibility = if ("gg" in providers) View.VISIBLE else View.GONE
        binding.facebookLoginButton.visibility = if ("fb" in providers) View.VISIBLE else View.GONE
        binding.appleLoginButton.visibility = if ("ap" in providers) View.VISIBLE else View.GONE

        val root = binding.root
        val bottomPadding = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding + navigationBar.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }
}
