/*
 * Declares share operations: checks whether particular third-party apps are installed, shares a
 * JumpTarget or a ShareContent to a ShareChannel, and opens a settings screen that a third party
 * requires.
 */
package com.renvator.module_common.services;

import android.content.Context;

import com.renvator.module_common.data.response.ShareContent;

import org.jetbrains.annotations.NotNull;

import app.model.ShareChannel;
import navigation.JumpTarget;

public interface ShareService {
    // 检查应用是否安装
    boolean isWeChatInstalled(@NotNull Context context);

    boolean isQqInstalled(@NotNull Context context);

    boolean isQqOrQzoneInstalled(@NotNull Context context);

    boolean isWeiboInstalled(@NotNull Context context);

    boolean isAlipayInstalled(@NotNull Context context);

    boolean isDingTalkInstalled(@NotNull Context context);

    // 分享到指定渠道
    void shareToChannel(@NotNull JumpTarget shareUrl, @NotNull Context context);

    // 分享到指定渠道
    void shareContent(@NotNull ShareChannel shareChannel, @NotNull ShareContent content);

    // 打开第三方要求的分享设置界面
    void openShareSettings(@NotNull Context context);
}
