package com.pelvevia.sz.data.model;

/**
 * One bundled frame or shape (assets crop/crop.json): its preview, its layout description
 * (path), its frame image (img, frames only) and whether it is paid.
 */
public class CropInfo {
    private String preview;
    private String path;
    private String img;
    private boolean vip;
    private boolean shape;

    public String getPreview() {
        return preview;
    }

    public String getPath() {
        return path;
    }

    public String getImg() {
        return img;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isShape() {
        return shape;
    }
}
