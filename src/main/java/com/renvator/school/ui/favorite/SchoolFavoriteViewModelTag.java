/*
 * Pairs SchoolFavoriteViewModel's fully qualified name, held as a string, with a static field of
 * that type marked @KeepFieldType. The class has no methods and carries only these two static
 * members.
 */
package com.renvator.school.ui.favorite;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SchoolFavoriteViewModelTag {

    // Fully qualified name of the view model class.
    public static String viewModelClassName = "com.renvator.school.ui.favorite.SchoolFavoriteViewModel";
    @KeepFieldType
    public static SchoolFavoriteViewModel viewModel;
}
