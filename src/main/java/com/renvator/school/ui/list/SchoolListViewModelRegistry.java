package com.renvator.school.ui.list;

import Ac.e;
import Ac.m_2;

/**
 * Holds the fully qualified class name of SchoolListViewModel.
 */
@e
@Ac.j
public final class SchoolListViewModelRegistry {
  /**
   * Must equal SchoolListViewModel's fully qualified name, because it is not derived from the
   * class.
   */
  public static String viewModelClassName = "com.renvator.school.ui.list.SchoolListViewModel";

  @m_2
  public static SchoolListViewModel viewModel;
}
