package app.model;

/**
 * Selection and info can be changed here; status can only be read.
 */
public interface Playback {
    boolean isSelected();

    void setSelected(boolean isSelected);

    @Kg.m_2
    ShareInfoData getInfo();

    @Kg.l
    ShareChannel getStatus();

    void setInfo(@Kg.m_2 ShareInfoData shareInfoData);
}
