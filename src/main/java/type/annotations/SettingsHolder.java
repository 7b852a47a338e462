/*
 * Mutable holder of declaration settings: a set of annotation names, a FlagSet, and setters for
 * modifiers such as inline, nullable, open, expect, actual and external, plus visibility,
 * variance, origin and bounds. The nested FlagChecks helpers read the holder's FlagSet through
 * getFlags, so a holder's getFlags must not return null when they are called.
 */
package type.annotations;

import java.util.Set;

import Ee.c;

public interface SettingsHolder {

    public static final class FlagChecks {
        /**
         * Returns the current FlagSet's firstFlag result; a null holder or a null FlagSet throws
         * NullPointerException.
         */
        public static boolean hasFirstFlag(@Kg.l SettingsHolder settingsHolder) {
            return settingsHolder.getFlags().firstFlag();
        }

        public static boolean hasSecondFlag(@Kg.l SettingsHolder settingsHolder) {
            return settingsHolder.getFlags().secondFlag();
        }
    }

    @Kg.l
    Set<c> getAnnotationNames();

    @Kg.l
    FlagSet getFlags();

    boolean isDeprecated();

    boolean isReified();

    void setActual(boolean actual);

    void setAnnotationNames(@Kg.l Set<c> set);

    void setBounds(@Kg.l Set<? extends WillService> set);

    void setCrossinline(boolean crossinline);

    void setExpect(boolean expect);

    void setExternal(boolean external);

    void setFlagsHolder(@Kg.l FlagSet flagSet);

    void setInline(boolean inline);

    void setNullable(boolean nullable);

    void setOpen(boolean open);

    void setOrigin(@Kg.l CircleFailureScreen circleFailureScreen);

    void setRequired(boolean required);

    void setVariance(@Kg.l ActivityServiceProxy activityServiceProxy);

    void setVisibility(@Kg.l Visibility visibility);
}
