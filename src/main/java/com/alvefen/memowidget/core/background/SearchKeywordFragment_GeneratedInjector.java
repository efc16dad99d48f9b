/*
 * Hilt entry point on the fragment component; its single method is how SearchKeywordFragment
 * receives its injected fields once the fragment's component exists.
 */
package com.alvefen.memowidget.core.background;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchKeywordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchKeywordFragment_GeneratedInjector {
  void injectSearchKeywordFragment(SearchKeywordFragment searchKeywordFragment);
}
