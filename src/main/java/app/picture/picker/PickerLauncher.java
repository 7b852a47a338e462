package app.picture.picker;

import Ad.f;

import Kg.m_2;

import Nd.l;

import androidx.fragment.app.FragmentActivity;

import qd.U0_2;

/**
 * 统一的选择器启动接口
 */
public interface PickerLauncher {
    /**
     * 在给定 activity 上启动选择器。
     * configBlock 为 Kotlin 挂起函数块，cont 为调用方的续体。
     */
    @m_2
    Object launchPicker(@Kg.l FragmentActivity activity,
                        @Kg.l l<? super f<? super U0_2>, ?> configBlock,
                        @Kg.l f<? super U0_2> cont);
}
