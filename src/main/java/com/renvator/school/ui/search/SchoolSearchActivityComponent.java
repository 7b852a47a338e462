/*
 * Entry point in the activity component whose injectActivity performs member injection of
 * SchoolSearchActivity, called from injectOnce.
 */
package com.renvator.school.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;


@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SchoolSearchActivity.class)
@GeneratedEntryPoint
public interface SchoolSearchActivityComponent {
  void injectActivity(SchoolSearchActivity activity);
}
