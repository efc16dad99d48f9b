/*
 * Declares one method through which an implementer supplies a set of
 * DatabindingBaseActivity.InsetSide values.
 */
package me.thedaybefore.memowidget.core.activities;

import java.util.Set;

public interface InsetSideProvider {
    Set<DatabindingBaseActivity.InsetSide> getInsetSides();
}
