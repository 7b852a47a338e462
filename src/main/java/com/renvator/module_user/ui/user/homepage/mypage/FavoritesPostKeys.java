package com.renvator.module_user.ui.user.homepage.mypage;

import Kg.l;

/**
 * The key is a compile-time constant that callers inline. Rebuild the modules that use it after a
 * change.
 */
public final class FavoritesPostKeys {
   @l
   public static final String favoritesPost = "favorites_post";
}
