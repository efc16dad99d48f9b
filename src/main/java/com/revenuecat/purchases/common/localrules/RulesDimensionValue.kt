/*
 * Typed values that local dimension providers return before serialization: scalars, dates, nested
 * objects and lists of objects, with NullValue as one shared instance. Objects nest recursively,
 * so structures of any depth fit.
 */
package com.revenuecat.purchases.common.localrules

import java.util.Date

/**
 * Unserialized value used by local dimension providers.
 */
sealed class RulesDimensionValue {
    object NullValue : RulesDimensionValue()
    data class BoolValue(val value: Boolean) : RulesDimensionValue()
    data class IntValue(val value: Long) : RulesDimensionValue()
    data class DoubleValue(val value: Double) : RulesDimensionValue()
    data class StringValue(val value: String) : RulesDimensionValue()
    data class DateValue(val value: Date) : RulesDimensionValue()
    data class ObjectValue(val value: Map<String, RulesDimensionValue>) : RulesDimensionValue()
    data class ObjectListValue(val value: List<Map<String, RulesDimensionValue>>) : RulesDimensionValue()
}
