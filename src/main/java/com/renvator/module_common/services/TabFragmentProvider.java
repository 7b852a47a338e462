/*
 * Supplies the home, community and mine tab Fragments and a refresh hook. It also runs a privacy
 * check for a given Context and reports the result to a callback that takes a Boolean.
 */
package com.renvator.module_common.services;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TabFragmentProvider {
    @NotNull
    Fragment getHomeFragment();

    @NotNull
    Fragment getCommunityFragment();

    @NotNull
    Fragment getMineFragment();

    /**
     * 刷新数据
     */
    void refresh();

    void checkPrivacy(@NotNull Context context, @NotNull Function1<? super Boolean, Unit> callback);
}
