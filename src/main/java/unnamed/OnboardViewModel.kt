package unnamed

import androidx.lifecycle.ViewModel

/**
 * The onboarding screen's view model, scoped to OnboardActivity. The steps keep no state of their
 * own beyond the fragment back stack, so it holds none.
 */
class OnboardViewModel : ViewModel()
