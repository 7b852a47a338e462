/*
 * Empty final class with no members, state or behaviour.
 */
package com.talvirel.module_core.post.ui.details;

public final class PostDetailsPlaceholder {
}
