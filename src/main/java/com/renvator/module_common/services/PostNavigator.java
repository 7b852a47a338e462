/*
 * Declares the navigation contract for posts: opening a post's detail page, optionally with
 * comment and reply ids, opening the post entry page, and telling the Flutter side that a post's
 * like status changed. The nested DefaultArgsBridge lets Java callers apply default values. Each
 * helper takes an implementation, the full argument list, a bit mask and a marker, resets the
 * arguments whose bits are set, and forwards to the matching interface method.
 */
package com.renvator.module_common.services;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 帖子模块导航接口
 */
public interface PostNavigator {

    /**
     * 跳转到帖子详情页
     *
     * @param context  上下文
     * @param source   来源
     * @param postId   帖子 ID
     * @param postType 帖子类型（可选）
     * @param extra    透传参数（可选）
     */
    void navigateToPostDetail(@NotNull Context context,
                              @NotNull String source,
                              @NotNull String postId,
                              @Nullable String postType,
                              @Nullable String extra);

    /**
     * 跳转到帖子详情页
     *
     * @param context  上下文
     * @param source   来源
     * @param postId   帖子 ID
     * @param postType 帖子类型（可选）
     */
    void navigateToPostDetailWithComment(@NotNull Context context,
                                         @NotNull String source,
                                         @NotNull String postId,
                                         @Nullable String postType,
                                         @Nullable String replaceMainCommentId,
                                         @Nullable String replaceReplyId,
                                         @Nullable String framePlaceHolder);


    /**
     * 跳转到发帖页
     *
     * @param context  上下文
     * @param postId   帖子 ID（可选）
     * @param postType 帖子类型（可选）
     */
    void navigateToPostEntry(@NotNull Context context,
                             @Nullable String source,
                             @Nullable String postId,
                             @Nullable String postType);

    /**
     * 通知 Flutter 端帖子点赞状态变更
     *
     * @param postId 帖子 ID
     * @param status 点赞状态（true=点赞, false=取消点赞）
     */
    void flutterNotifyPostLike(@NotNull String postId, boolean status, @Nullable String placeHolder);

    /**
     * Bit weights follow parameter position after the receiver, starting at 1: context is 1,
     * source 2, postId 4, and so on. Only the bits tested below have any effect. A non-null marker
     * throws UnsupportedOperationException before any argument is touched, so callers pass null.
     */
    final class DefaultArgsBridge {
        public static void navigateToPostDetail(PostNavigator receiver, Context context, String source, String postId, String postType, String extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToPostDetail");
            } else {
                // Weight 16 is the fifth parameter, extra. With mask 16, a passed extra of "x"
                // becomes null; with mask 0 it is forwarded as given. postType (8) is never
                // defaulted here.
                if ((mask & 16) != 0) {
                    extra = null;
                }

                receiver.navigateToPostDetail(context, source, postId, postType, extra);
            }
        }

        /**
         * Only replaceReplyId (32) and framePlaceHolder (64) can be reset. replaceMainCommentId
         * (16) is always forwarded as passed. For example, mask 96 nulls both, while mask 32 nulls
         * only replaceReplyId.
         */
        public static void navigateToPostDetailWithComment(PostNavigator receiver, Context context, String source, String postId, String postType, String replaceMainCommentId, String replaceReplyId, String framePlaceHolder, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToPostDetailWithComment");
            } else {
                if ((mask & 32) != 0) {
                    replaceReplyId = null;
                }

                if ((mask & 64) != 0) {
                    framePlaceHolder = null;
                }

                receiver.navigateToPostDetailWithComment(context, source, postId, postType, replaceMainCommentId, replaceReplyId, framePlaceHolder);
            }
        }

        /**
         * Here postId is 1 and status is 2, so only placeHolder (4) can be reset to null. status
         * has no default and is always forwarded.
         */
        public static void flutterNotifyPostLike(PostNavigator receiver, String postId, boolean status, String placeHolder, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: flutterNotifyPostLike");
            } else {
                if ((mask & 4) != 0) {
                    placeHolder = null;
                }

                receiver.flutterNotifyPostLike(postId, status, placeHolder);
            }
        }
    }
}
