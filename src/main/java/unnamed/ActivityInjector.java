package unnamed;

import com.alvefen.memowidget.ui.CommonFragmentActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point of the activity component that Hilt_CommonFragmentActivity casts its component to.
 */
@OriginatingElement(
    topLevelClass = CommonFragmentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectCommonFragmentActivity(CommonFragmentActivity commonFragmentActivity);
}
