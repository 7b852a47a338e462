package com.renvator.school;

import dagger.hilt.InstallIn;

@lc.a_2(topLevelClass = SchoolDetailActivity.class)
@nc.e
@InstallIn(Zb.a_2.class)
public interface SchoolDetailComponent {
    /**
     * Members-injection entry point, called once from Hilt_SchoolDetailActivity.inject.
     */
    void inject(SchoolDetailActivity schoolDetailActivity);
}
