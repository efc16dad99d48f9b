// TEMPORARY until src/main/java/com/alvefen/memowidget/fragments/SubscriptionFragment.kt enters the build:
// the subscription screen's class, which the background chooser and deep links open by name.
package com.alvefen.memowidget.fragments

class SubscriptionFragment : androidx.fragment.app.Fragment()
