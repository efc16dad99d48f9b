/*
 * Supplies the set of DatabindingBaseActivity.InsetSide values an implementer reports.
 */
package com.alvefen.memowidget.core.activities;

import java.util.Set;

public interface InsetSideProvider {
    Set<DatabindingBaseActivity.InsetSide> getInsetSides();
}
