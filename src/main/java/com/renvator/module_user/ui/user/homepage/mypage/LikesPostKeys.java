/*
 * Holds the string key "likes_post" as a shared constant.
 */
package com.renvator.module_user.ui.user.homepage.mypage;

import org.jetbrains.annotations.NotNull;

public final class LikesPostKeys {
   @NotNull
   public static final String likesPost = "likes_post";
}
