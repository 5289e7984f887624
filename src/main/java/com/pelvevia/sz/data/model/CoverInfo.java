package com.pelvevia.sz.data.model;

/**
 * A notebook cover: a bundled one, or a local picture (isLocal) stored at localFilePath. Stored
 * in the notebook row as JSON.
 */
public class CoverInfo {

    private boolean isLocal;
    private boolean isVip;
    private FileCover.Cover cover;
    private String localFilePath;
    private transient boolean used;

    public CoverInfo() {
    }

    public CoverInfo(FileCover.Cover cover) {
        this.cover = cover;
        this.isVip = !cover.isFree();
    }

    /** The "local picture" entry; it is VIP unless set otherwise. */
    public static CoverInfo local() {
        CoverInfo info = new CoverInfo();
        info.isLocal = true;
        info.isVip = true;
        return info;
    }

    public String getFileName() {
        return cover == null ? "" : cover.getFileName();
    }

    /** The name shown for the cover: the file name without its extension, or 本地图片. */
    public String getSimpleName() {
        if (isLocal) {
            return "本地图片";
        }
        String name = getFileName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public String getPreviewPath() {
        return "file:///android_asset/cover/" + cover.getPreview();
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public FileCover.Cover getCover() {
        return cover;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
