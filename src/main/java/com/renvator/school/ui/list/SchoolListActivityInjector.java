package com.renvator.school.ui.list;

import Xb.e;

import Zb.a_2;

@e(a_2.class)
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
