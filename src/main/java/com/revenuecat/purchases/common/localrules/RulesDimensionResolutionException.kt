/*
 * Failure reasons for building a dimension snapshot, each with a readable message built from its
 * fields: a provider that threw, a path supplied by two sources, or the app user changing
 * mid-collection.
 */
package com.revenuecat.purchases.common.localrules

internal sealed class RulesDimensionResolutionException(message: String) : Exception(message) {

    data class ProviderFailed(
        val providerName: String,
        val reason: String,
    ) : RulesDimensionResolutionException(
        "dimension provider '$providerName' failed: $reason",
    )

    data class ConflictingDimension(val path: String) : RulesDimensionResolutionException(
        "two dimension sources supplied '$path'",
    )

    class AppUserChanged : RulesDimensionResolutionException(
        "the app user changed while dimensions were being collected",
    )
}
