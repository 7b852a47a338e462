package com.renvator.school.ui.favorite;

import dagger.hilt.InstallIn;

import Zb.a_2;

@InstallIn(a_2.class)
@lc.a_2(topLevelClass = SchoolFavoriteActivity.class)
@nc.e
public interface SchoolFavoriteActivityComponent {
    /**
     * Called from injectActivity, at most once per activity because of the injected flag.
     */
    void injectSchoolFavoriteActivity(SchoolFavoriteActivity activity);
}
