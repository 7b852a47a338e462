package app.model;

/**
 * Exposes a rote value and three URL strings; only rote has a setter.
 */
public interface MediaItem2 {
    float getRote();

    boolean isZeroRote();

    @Kg.m_2
    String getOriginalUrlData();

    @Kg.m_2
    String getFileUrlData();

    @Kg.m_2
    String getThumbnailUrlData();

    void setRote(float rote);
}
