/*
 * A Hilt entry point installed in the fragment component, through which that component injects the
 * notice list fragment.
 */
package unnamed;

import com.alvefen.memowidget.notice.FirestoreNoticeListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FirestoreNoticeListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FirestoreNoticeListFragment_GeneratedInjector {
  void injectFirestoreNoticeListFragment(FirestoreNoticeListFragment firestoreNoticeListFragment);
}
