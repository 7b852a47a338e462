/*
 * Status codes for comments and posts. For both, 1 marks deleted and 0 marks valid. The fields are
 * private, so callers read them only through the static getters.
 */
package com.renvator.module_mesg.model.response.comments;

public final class CommentMessagesResponseKt {
   private static final int commentDelete = 1;
   private static final int commentValid = 0;
   private static final int postDelete = 1;
   private static final int postValid = 0;

   public static final int getCommentDelete() {
      return commentDelete;
   }

   public static final int getCommentValid() {
      return commentValid;
   }

   public static final int getPostDelete() {
      return postDelete;
   }

   public static final int getPostValid() {
      return postValid;
   }
}
