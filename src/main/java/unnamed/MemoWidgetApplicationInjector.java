package unnamed;

import com.alvefen.memowidget.MemoWidgetApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point of the application component that Hilt_MemoWidgetApplication casts its component to.
 */
@OriginatingElement(
    topLevelClass = MemoWidgetApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MemoWidgetApplicationInjector {
  void injectMemoWidgetApplication(MemoWidgetApplication memoWidgetApplication);
}
