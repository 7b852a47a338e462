package com.renvator.school.ui.compare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point of SchoolCompareActivity (what Hilt would generate): injectOnce casts to it.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SchoolCompareActivity.class)
@GeneratedEntryPoint
public interface SchoolCompareActivityComponent {
  void injectSchoolCompareActivity(SchoolCompareActivity activity);
}
