/*
 * Lazily turns the parent's getExt JSON text into a CoreTxtTemplateItem and caches it in a field.
 */
package com.talvirel.module_core.post.data.response;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.GsonUtils;
import com.renvator.module_common.data.response.AppCommonDictResponse;

@SuppressLint("ParcelCreator")
@Keep
public final class CoreTemplateItemResponse extends AppCommonDictResponse {

    @Nullable
    private CoreTxtTemplateItem coreTxtTemplateItem ;


    /**
     * The cache wins first: once it is set, later calls return it even if getExt has since
     * changed. An empty or null ext returns null without caching, so a later call parses again
     * once ext has text.
     */
    @Nullable
    public final CoreTxtTemplateItem parseCoreTxtTemplateItem() {
        if (coreTxtTemplateItem != null) {
            return coreTxtTemplateItem ;
        }

        if (TextUtils.isEmpty(getExt())) {
            return null ;
        }

        coreTxtTemplateItem = GsonUtils.fromJson(getExt(), CoreTxtTemplateItem.class);

        return coreTxtTemplateItem ;
    }

    @Nullable
    public final CoreTxtTemplateItem getCoreTxtTemplateItem() {
        return coreTxtTemplateItem;
    }

    public final void setCoreTxtTemplateItem(@Nullable CoreTxtTemplateItem coreTxtTemplateItem) {
        this.coreTxtTemplateItem = coreTxtTemplateItem;
    }
}
