package com.pelvevia.sz.data.model;

/**
 * The record of a backup just made; exists when the same file was recorded before. Its JSON reads
 * back as a SyncHistory.
 */
public class SyncHistoryResult extends TaskResult {
    public long id;
    public String filename;
    public long fileSize;
    public long createTs;
    public boolean exists;

    public boolean isExists() {
        return exists;
    }
}
