package com.renvator.module_user.ui.user.homepage.mypage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection interface for MyCollectionPageActivity. The object returned by generatedComponent() must implement it,
 * or the cast in injectActivity fails.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
   topLevelClass = MyCollectionPageActivity.class
)
@GeneratedEntryPoint
public interface MyCollectionPageInjector {
    void inject(MyCollectionPageActivity activity);
}
