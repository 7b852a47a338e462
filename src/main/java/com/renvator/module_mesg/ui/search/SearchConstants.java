/*
 * Holds the search page size of 20 items and one shared instance.
 */
package com.renvator.module_mesg.ui.search;

import org.jetbrains.annotations.NotNull;

public final class SearchConstants {
   public static final int pageSize = 20;
   @NotNull
   public static final SearchConstants instance = new SearchConstants();
}
