/*
 * Null input, or input made only of blank entries, yields null rather than an empty string.
 */
package com.renvator.module_mesg.util

/**
 * 只取逗号分隔列表里的第一个非空白元素，并去除首尾空白。
 */
fun firstNonBlankItem(list: String?): String? {
    if (list == null) return null
    return list.split(",").firstOrNull { it.isNotBlank() }?.trim()
}
