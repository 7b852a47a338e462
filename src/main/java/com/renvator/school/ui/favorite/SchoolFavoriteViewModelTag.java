package com.renvator.school.ui.favorite;

import Ac.e;
import Ac.j;
import Ac.m_2;

@e
@j
public final class SchoolFavoriteViewModelTag {

    // Fully qualified name of the view model class.
    public static String viewModelClassName = "com.renvator.school.ui.favorite.SchoolFavoriteViewModel";
    /**
     * Not assigned in this class; its type ties the entry to SchoolFavoriteViewModel.
     */
    @m_2
    public static SchoolFavoriteViewModel viewModel;
}
