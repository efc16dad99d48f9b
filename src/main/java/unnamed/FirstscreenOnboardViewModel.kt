package unnamed

import androidx.lifecycle.ViewModel

/**
 * The lock-screen onboarding screen's view model, scoped to FirstscreenOnboardActivity; the theme
 * choice lives in its fragment, so it holds no state.
 */
class FirstscreenOnboardViewModel : ViewModel()
