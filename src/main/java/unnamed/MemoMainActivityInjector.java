package unnamed;

import com.alvefen.memowidget.MemoMainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point of the activity component that Hilt_MemoMainActivity casts its component to.
 */
@OriginatingElement(
    topLevelClass = MemoMainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MemoMainActivityInjector {
  void injectMemoMainActivity(MemoMainActivity memoMainActivity);
}
