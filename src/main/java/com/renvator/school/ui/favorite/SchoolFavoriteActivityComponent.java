package com.renvator.school.ui.favorite;

import Xb.e;

import Zb.a_2;

@e(a_2.class)
@lc.a_2(topLevelClass = SchoolFavoriteActivity.class)
@nc.e
public interface SchoolFavoriteActivityComponent {
    /**
     * Called from injectActivity, at most once per activity because of the injected flag.
     */
    void injectSchoolFavoriteActivity(SchoolFavoriteActivity activity);
}
