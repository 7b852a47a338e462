/*
 * Loads a native library the first time the companion is used, then hands out one instance,
 * created lazily under a lock, whose three native functions each take a debug flag.
 */
package com.renvator.libc

class LibC private constructor() {
    companion object {
        init {
            System.loadLibrary("libc")
        }

        private var mInstance: LibC? = null

        @Synchronized
        fun getInstance(): LibC {
            if (null == mInstance) {
                mInstance = LibC()
            }
            return mInstance!!
        }
    }

    external fun l(debug: Boolean): String
    external fun x(debug: Boolean): String
    external fun z(debug: Boolean): ByteArray
}
