package com.renvator.school.ui.search;

import Ac.e;
import Ac.j;
import Ac.m_2;

/**
 * className must track SchoolSearchViewModel's package and simple name, just as in
 * SchoolSearchViewModelKeys.
 */
@e
@j
public final class SchoolSearchViewModelKeyRegistry {
  /**
   * Fully qualified name of the view model class.
   */
  public static String className = "com.renvator.school.ui.search.SchoolSearchViewModel";

  /**
   * Holder for a view model instance.
   */
  @m_2
  public static SchoolSearchViewModel instance;
}
