/*
 * Media kinds with the string codes sent as the type of an upload report; all() returns the four
 * constants in declaration order.
 */
package com.renvator.module_common.storage;

public enum UploadMediaType {
    IMAGE("10"),
    VIDEO("20"),
    AUDIO("30"),
    DOCUMENT("40");

    public String type;

    UploadMediaType(String type) {
        this.type = type;
    }

    public static UploadMediaType[] all() {
        return new UploadMediaType[]{IMAGE, VIDEO, AUDIO, DOCUMENT};
    }
}
