package com.renvator.school.ui.list;

import dagger.hilt.InstallIn;

import Zb.a_2;

@InstallIn(a_2.class)
@lc.a_2(
    topLevelClass = SchoolListActivity.class
)
@nc.e
public interface SchoolListActivityInjector {
  /**
   * Called from Hilt_SchoolListActivity.inject, which runs it at most once per activity.
   */
  void injectActivity(SchoolListActivity activity);
}
