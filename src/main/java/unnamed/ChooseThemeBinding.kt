package unnamed

import androidx.fragment.app.Fragment

/**
 * The theme screen's views belong to its fragment, which looks them up itself (the screen is a
 * plain layout, not a data-binding one); this ties the screen to that fragment.
 */
class ChooseThemeBinding(val fragment: Fragment)
