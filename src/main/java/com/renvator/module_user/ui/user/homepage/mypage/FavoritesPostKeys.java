/*
 * Holds the string key "favorites_post" as a shared constant.
 */
package com.renvator.module_user.ui.user.homepage.mypage;

import org.jetbrains.annotations.NotNull;

public final class FavoritesPostKeys {
   @NotNull
   public static final String favoritesPost = "favorites_post";
}
