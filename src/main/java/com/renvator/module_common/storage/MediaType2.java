package com.renvator.module_common.storage;

/**
 * String type codes sent as FileUploadParams.type; unknown kinds map to IMAGE.
 */
public enum MediaType2 {
    IMAGE("10"),
    VIDEO("20"),
    AUDIO("30"),
    DOCUMENT("40");

    public String type;

    MediaType2(String type) {
        this.type = type;
    }

    /**
     * Fixed declaration order; a new array is returned on each call.
     */
    public static MediaType2[] all() {
        return new MediaType2[]{IMAGE, VIDEO, AUDIO, DOCUMENT};
    }
}
