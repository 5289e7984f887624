package com.pelvevia.sz.data.model;

/**
 * The cloud backup space of the user, in bytes.
 */
public class OssStatResult extends TaskResult {
    public long totalSize;
    public long usedSize;

    public long getTotalSize() {
        return totalSize;
    }

    public long getUsedSize() {
        return usedSize;
    }
}
