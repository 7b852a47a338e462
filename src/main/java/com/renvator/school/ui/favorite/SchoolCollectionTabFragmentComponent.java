/*
 * Declares the injection entry point that Hilt installs in the fragment component.
 * Hilt_SchoolCollectionTabFragment casts its component to this type and calls its method once per
 * fragment.
 */
package com.renvator.school.ui.favorite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;



@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SchoolCollectionTabFragment.class)
@GeneratedEntryPoint
public interface SchoolCollectionTabFragmentComponent {
    void injectSchoolCollectionTabFragment(SchoolCollectionTabFragment fragment);
}
