package com.pelvevia.sz.data.model;

/**
 * One backup record: the backup file's name (its md5) and size in the object store.
 */
public class SyncHistory {
    public long id;
    public String filename;
    public long fileSize;
    public long createTs;

    public long getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCreateTs() {
        return createTs;
    }
}
