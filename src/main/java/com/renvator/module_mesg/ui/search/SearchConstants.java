package com.renvator.module_mesg.ui.search;

import Kg.l;

/**
 * Holds constants only.
 */
public final class SearchConstants {
   /**
    * This is a compile-time constant, so callers inline it. Rebuild the modules that use it after
    * changing it.
    */
   public static final int pageSize = 20;
   @l
   public static final SearchConstants instance = new SearchConstants();
}
