/*
 * Hilt entry point installed in the activity component; its inject method is what
 * Hilt_SchoolDetailActivity.inject() calls to fill the activity's injected members.
 */
package com.renvator.school;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SchoolDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SchoolDetailComponent {
    void inject(SchoolDetailActivity schoolDetailActivity);
}
