package com.renvator.school.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * className must track SchoolSearchViewModel's package and simple name, just as in
 * SchoolSearchViewModelKeys.
 */
@DaggerGenerated
@IdentifierNameString
public final class SchoolSearchViewModelKeyRegistry {
  /**
   * Fully qualified name of the view model class.
   */
  public static String className = "com.renvator.school.ui.search.SchoolSearchViewModel";

  /**
   * Holder for a view model instance.
   */
  @KeepFieldType
  public static SchoolSearchViewModel instance;
}
