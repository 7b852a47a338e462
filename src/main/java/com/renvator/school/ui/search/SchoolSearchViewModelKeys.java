package com.renvator.school.ui.search;

import Ac.e;
import Ac.j;
import Ac.m_2;

/**
 * className must match SchoolSearchViewModel's fully qualified name; update it whenever that class
 * moves or is renamed.
 */
@e
@j
public final class SchoolSearchViewModelKeys {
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
