/*
 * Declares the injection entry point that Hilt installs in the activity component.
 * Hilt_SchoolFavoriteActivity casts its component to this type and calls its method once per
 * activity.
 */
package com.renvator.school.ui.favorite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;


@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SchoolFavoriteActivity.class)
@GeneratedEntryPoint
public interface SchoolFavoriteActivityComponent {
    void injectSchoolFavoriteActivity(SchoolFavoriteActivity activity);
}
