/*
 * Gathers circle screens behind one singleton: activity starts take a ComponentActivity plus
 * optional ids or names, and fragment getters return Fragments, all supplied by the delegate from
 * getContactService().
 */
package com.renvator.module_common.services

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.services.provider.getContactService

/**
 * CircleRouter 是圈子业务封装类，负责把圈子 Activity 和 Fragment 入口统一收口。
 */
object CircleRouter : CircleNavigator {
    /**
     * This is resolved once, on first access, and every CircleNavigator call forwards unchanged.
     */
    private val delegate: CircleNavigator = getContactService()
    override fun startCircleActivity(
        activity: ComponentActivity,
        circleId: String?,
        circleName: String?
    ) = delegate.startCircleActivity(activity, circleId, circleName)

    override fun openCircleDetail(
        activity: ComponentActivity,
        circleId: String?
    ) = delegate.openCircleDetail(activity, circleId)

    override fun openMyCircle(activity: ComponentActivity, userId: String?) =
        delegate.openMyCircle(activity, userId)

    /**
     * Declared non-null, unlike DialogServiceLocator's tab getters, so callers can attach the
     * result without a null check.
     */
    override fun getCircleFragment(): Fragment = delegate.getCircleFragment()
    override fun getAllCircleFragment(): Fragment = delegate.getAllCircleFragment()
    /**
     * Both title and circleName may be null and are forwarded without defaults.
     */
    override fun startAllCircleActivity(
        activity: ComponentActivity,
        title: String?,
        circleName: String?
    ) = delegate.startAllCircleActivity(activity, title, circleName)

    override fun getMyCircleFragment(): Fragment = delegate.getMyCircleFragment()
}
