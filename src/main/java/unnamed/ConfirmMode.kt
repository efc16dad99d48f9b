/*
 * Turns a bit mask into the set of ConfirmMode values whose bits it contains.
 */
package unnamed

import java.util.EnumSet

enum class ConfirmMode(val value: Long) {
    None(0L),
    Enabled(1L),
    RequireConfirm(2L);

    companion object {
        private val allModes: EnumSet<ConfirmMode> = EnumSet.allOf(ConfirmMode::class.java)
        fun fromMask(mask: Long): EnumSet<ConfirmMode> {
            val set = EnumSet.noneOf(ConfirmMode::class.java)
            for (mode in allModes) {
                // None has value 0, so it never matches; mask 3 gives Enabled and RequireConfirm,
                // and mask 0 gives an empty set.
                if ((mode.value and mask) != 0L) {
                    set.add(mode)
                }
            }
            return set
        }
    }
}
