/*
 * Holds one action's label (defaulting to save), its enabled flag and its click callback.
 */
package com.renvator.module_common.ui.compose

data class Option(val text: String = "保存", val stateEnable: Boolean, val click: () -> Unit)
