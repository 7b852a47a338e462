/*
 * Media item contract with a settable float rote, a zero-rote check and three nullable URL
 * strings.
 */
package app.model;

import org.jetbrains.annotations.Nullable;

public interface MediaFileItem {
    float getRote();

    boolean isZeroRote();

    @Nullable
    String getOriginalUrlData();

    @Nullable
    String getFileUrlData();

    @Nullable
    String getThumbnailUrlData();

    void setRote(float rote);
}
