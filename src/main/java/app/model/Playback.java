/*
 * Selectable share entry with a read-write selected flag, a replaceable nullable ShareInfoData and
 * a non-null ShareChannel status.
 */
package app.model;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

public interface Playback {
    boolean isSelected();

    void setSelected(boolean isSelected);

    @Nullable
    ShareInfoData getInfo();

    @NotNull
    ShareChannel getStatus();

    void setInfo(@Nullable ShareInfoData shareInfoData);
}
