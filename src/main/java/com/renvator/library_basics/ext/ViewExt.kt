/*
 * Visibility helpers accept a null view: setters do nothing and queries return false.
 */
package com.renvator.library_basics.ext

import android.view.View

fun View?.setGone() {
    this?.visibility = View.GONE
}

fun setAllGone(vararg views: View?) = views.forEach { it?.setGone() }

fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.isGone() = this?.visibility == View.GONE

fun View?.isInvisible() = this?.visibility == View.INVISIBLE

fun View?.isVisible() = this?.visibility == View.VISIBLE

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

/**
 * If visible is false, the view is set to GONE, which frees its layout space;
 * setVisibleOrInvisible keeps that space.
 */
fun View?.setVisibleOrGone(visible: Boolean) {
    if (visible) setVisible() else setGone()
}

fun View?.setVisibleOrInvisible(visible: Boolean) {
    if (visible) setVisible() else setInvisible()
}

fun setAllVisible(vararg views: View?) = views.forEach { it?.setVisible() }
