package com.renvator.school.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * className must match SchoolSearchViewModel's fully qualified name; update it whenever that class
 * moves or is renamed.
 */
@DaggerGenerated
@IdentifierNameString
public final class SchoolSearchViewModelKeys {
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
