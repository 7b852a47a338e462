/*
 * An entry point installed in the activity component. Hilt_SchoolListActivity.inject casts the
 * generated component to this type and calls injectActivity to fill the activity's fields.
 */
package com.renvator.school.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;


@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SchoolListActivity.class
)
@GeneratedEntryPoint
public interface SchoolListActivityInjector {
  void injectActivity(SchoolListActivity activity);
}
