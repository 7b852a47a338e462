/*
 * Stateless singleton whose nested VisibilityLevel singleton holds the labels "PUBLIC" and
 * "PRIVATE". Both labels are compile-time constants, so callers inline them and must be recompiled
 * after a change.
 */
package app.visibility;

import org.jetbrains.annotations.NotNull;

public final class Visibility {

    @NotNull
    public static final Visibility INSTANCE = new Visibility();

    /**
     * Labels of the visibility levels.
     */
    public static final class VisibilityLevel {

        @NotNull
        public static final VisibilityLevel INSTANCE = new VisibilityLevel();

        @NotNull
        public static final String PUBLIC_LABEL = "PUBLIC";

        @NotNull
        public static final String PRIVATE_LABEL = "PRIVATE";
    }

}
