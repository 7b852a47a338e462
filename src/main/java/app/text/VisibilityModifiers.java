/*
 * Holds the set of the four Visibility values: public, internal, protected and private.
 */
package app.text;

import annotations.NonNull2;

import java.util.Set;

import kotlin.collections.z0_2;

public final class VisibilityModifiers {
    @NonNull2
    public static final Set<Visibility> getVisibilities() {
        return visibilities;
    }

    /**
     * The set is built once, when the class loads. Every call to getVisibilities returns this same
     * object.
     */
    @NonNull2
    public static final Set<Visibility> visibilities = z0_2.u(new Visibility[]{Visibility.PUBLIC, Visibility.INTERNAL, Visibility.PROTECTED, Visibility.PRIVATE});
}
