package com.renvator.school.ui.search;

import dagger.hilt.InstallIn;

import Zb.a_2;

/**
 * injectOnce casts its b0() result to this type, so the component must implement it.
 */
@InstallIn(a_2.class)
@lc.a_2(topLevelClass = SchoolSearchActivity.class)
@nc.e
public interface SchoolSearchActivityComponent {
  void injectActivity(SchoolSearchActivity activity);
}
