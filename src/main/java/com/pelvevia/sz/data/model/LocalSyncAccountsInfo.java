package com.pelvevia.sz.data.model;

/**
 * A page inside a downloaded backup: its title, preview image and last change.
 */
public class LocalSyncAccountsInfo {
    public String title;
    public String preview;
    public long updateTs;

    public LocalSyncAccountsInfo(String title, String preview, long updateTs) {
        this.title = title;
        this.preview = preview;
        this.updateTs = updateTs;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public long getUpdateTs() {
        return updateTs;
    }
}
