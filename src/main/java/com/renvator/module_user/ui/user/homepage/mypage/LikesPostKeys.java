package com.renvator.module_user.ui.user.homepage.mypage;

import Kg.l;

/**
 * Callers inline this compile-time constant. It must stay distinct from the favorites key.
 */
public final class LikesPostKeys {
   @l
   public static final String likesPost = "likes_post";
}
