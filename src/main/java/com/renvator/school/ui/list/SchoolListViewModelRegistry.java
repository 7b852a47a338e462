/*
 * Carries the same string as SchoolListViewModelHolder; both must stay in step with
 * SchoolListViewModel's package and class name.
 */
package com.renvator.school.ui.list;

import dagger.internal.IdentifierNameString;
import dagger.internal.DaggerGenerated;
import dagger.internal.KeepFieldType;

/**
 * Holds the fully qualified class name of SchoolListViewModel.
 */
@DaggerGenerated
@IdentifierNameString
public final class SchoolListViewModelRegistry {
  public static String viewModelClassName = "com.renvator.school.ui.list.SchoolListViewModel";

  @KeepFieldType
  public static SchoolListViewModel viewModel;
}
