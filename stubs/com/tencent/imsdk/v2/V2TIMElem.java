// IM SDK stand-in: base of a message's content element.
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Lacks the real element's chaining of further elements.
 */
public class V2TIMElem implements Serializable {
    public static class V2ProgressInfo {
        private final long currentSize, totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
