/*
 * Builds one snapshot of rule dimensions by running the providers in list order, merging their
 * values into one map, then adding the caller's overrides. A provider error, a merge problem or a
 * user switch returns a failed Result instead of throwing.
 */
package com.revenuecat.purchases.common.localrules

import com.revenuecat.purchases.common.DateProvider
import com.revenuecat.purchases.common.DefaultDateProvider
import com.revenuecat.purchases.rules.Value
import java.util.concurrent.CancellationException

internal class RulesDimensionResolver(
    private val providers: List<RulesDimensionProvider>,
    private val currentAppUserId: () -> String,
    private val dateProvider: DateProvider = DefaultDateProvider(),
) {
    suspend fun snapshot(
        overrides: Map<String, RulesDimensionValue> = emptyMap(),
    ): Result<RulesDimensionSnapshot> {
        // Read once up front so it can be compared again after the suspending provider calls.
        val appUserId = currentAppUserId()
        val evaluationDate = dateProvider.now
        // The map starts with the evaluation time in milliseconds since the epoch, and every
        // provider receives that same Date.
        val values = mutableMapOf<String, Value>(
            "evaluated_at" to Value.IntValue(evaluationDate.time),
        )

        providers.forEach { provider ->
            val providerValues = try {
                provider.dimensions(evaluationDate)
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (error: Exception) {
                return Result.failure(
                    RulesDimensionResolutionException.ProviderFailed(
                        provider.name,
                        error.message ?: error.toString(),
                    ),
                )
            }
            addRootDimensions(values, providerValues)?.let { return Result.failure(it) }
        }

        addNestedDimensions(values, "custom", overrides)?.let { return Result.failure(it) }

        // The collected values are only valid for the user they were gathered for.
        if (currentAppUserId() != appUserId) {
            return Result.failure(RulesDimensionResolutionException.AppUserChanged())
        }

        return Result.success(RulesDimensionSnapshot(values, evaluationDate))
    }
}
