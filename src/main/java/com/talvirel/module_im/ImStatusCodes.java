/*
 * Two int constants separating success (0) from failure (1).
 */
package com.talvirel.module_im;

public class ImStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FAILED = 1;
}
