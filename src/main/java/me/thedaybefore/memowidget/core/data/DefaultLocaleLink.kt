/*
 * Groups the localized FAQ, subscription FAQ, privacy and terms links for the default locale.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class DefaultLocaleLink(
    val faqLink: LocalizeStringObjectItem,
    val subscriptionFaqLink: LocalizeStringObjectItem,
    val servicePrivacyLink: LocalizeStringObjectItem,
    val serviceTermsLink: LocalizeStringObjectItem
)
