package com.renvator.school.ui.favorite;

import dagger.hilt.InstallIn;

import Zb.c;

import lc.a_2;

@InstallIn(c.class)
@a_2(topLevelClass = SchoolCollectionTabFragment.class)
@nc.e
public interface SchoolCollectionTabFragmentComponent {
    /**
     * Called from injectIfNecessary, at most once per fragment instance because of the injected
     * flag.
     */
    void injectSchoolCollectionTabFragment(SchoolCollectionTabFragment fragment);
}
