/*
 * Declares a final class with no members, so it contributes no behavior.
 */
package com.talvirel.module_core.post.adapter;

public final class CorePostAdapterUtils {

}
