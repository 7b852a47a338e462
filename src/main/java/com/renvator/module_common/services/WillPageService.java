/*
 * Declares the will module's entry points: registering a route handler for an AppUri, opening the
 * fulfilling-task and offer-certification pages, showing a share panel for a ShareInfoReq, and
 * loading WillInfoModel details as a suspending call. DefaultArgsBridge resets selected nullable
 * arguments to null according to a bit mask before delegating, and throws for any non-null marker.
 */
package com.renvator.module_common.services;

import android.content.Context;

import com.renvator.module_common.data.response.share.ShareInfoReq;
import com.renvator.module_common.data.response.will.WillInfoModel;

import com.renvator.module_common.router.AppUri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface WillPageService {

    void registerRouteHandler(@NotNull Context context, @NotNull AppUri route);

    /**
     * 遗嘱成交接口
     * @param activity 上下文
     * @param publisherUID 发布者 UID
     */
    void startFulFillingTaskPage(@NotNull Context activity,
                                 @Nullable String publisherUID);

    void showSharePanel(@NotNull Context activity, @NotNull ShareInfoReq shareInfoReq);

    /**
     * This is a Kotlin suspend function seen from Java. The continuation receives the
     * WillInfoModel, and the returned Object is either that result or the coroutine-suspended
     * marker when the call suspends.
     */
    @Nullable
    Object willDetailInfo(@Nullable String willId,
                          @Nullable String source,
                          @NotNull Continuation<? super WillInfoModel> continuation);

    /**
     * 启动 offer 认证页面
     *
     * @param context 上下文
     */
    void startOfferCertificationPage(@NotNull Context context,
                                     @Nullable String source);

    final class DefaultArgsBridge {
        /**
         * context has weight 1 and is never reset; mask 2 replaces publisherUID with null.
         */
        public static void startFulFillingTaskPage(WillPageService receiver, Context context, String publisherUID, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startFulFillingTaskPage");
            } else {
                if ((mask & 2) != 0) {
                    publisherUID = null;
                }

                receiver.startFulFillingTaskPage(context, publisherUID);
            }
        }

        /**
         * Same layout as above: mask 2 resets source to null, while context is always forwarded.
         */
        public static void startOfferCertificationPage(WillPageService receiver, Context context, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startOfferCertificationPage");
            } else {
                if ((mask & 2) != 0) {
                    source = null;
                }

                receiver.startOfferCertificationPage(context, source);
            }
        }

        /**
         * willId is 1 and source is 2, so mask 3 loads with both set to null. The continuation is
         * never masked, and the receiver's Object result, possibly the suspension marker, is
         * returned as is.
         */
        public static Object willDetailInfo(WillPageService receiver, String willId, String source, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: willDetailInfo");
            } else {
                if ((mask & 1) != 0) {
                    willId = null;
                }

                if ((mask & 2) != 0) {
                    source = null;
                }

                return receiver.willDetailInfo(willId, source, continuation);
            }
        }
    }
}
