/*
 * Groups the localized manual, FAQ, subscription FAQ, privacy and terms links.
 */
package com.alvefen.memowidget.core.data

data class DefaultLocaleLink(
		val manualLink: LocalizeStringObjectItem,
		val faqLink: LocalizeStringObjectItem,
		val subscriptionFaqLink: LocalizeStringObjectItem,
		val servicePrivacyLink: LocalizeStringObjectItem,
		val serviceTermsLink: LocalizeStringObjectItem
)
