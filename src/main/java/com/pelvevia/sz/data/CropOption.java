package com.pelvevia.sz.data;

import com.pelvevia.sz.data.model.CropInfo;

/**
 * A row of the crop screen: a bundled frame or shape, or the "none" entry of its tab (no
 * cropInfo), and whether it is selected.
 */
public class CropOption {
    private final CropInfo cropInfo;
    private final boolean shape;
    private boolean select;

    public CropOption(CropInfo cropInfo, boolean shape) {
        this.cropInfo = cropInfo;
        this.shape = shape;
    }

    public CropInfo getCropInfo() {
        return cropInfo;
    }

    public boolean isDefault() {
        return cropInfo == null;
    }

    public boolean isShape() {
        return shape;
    }

    public boolean isVip() {
        return cropInfo != null && cropInfo.isVip();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPreview() {
        return cropInfo.getPreview();
    }

    public String getPath() {
        return cropInfo.getPath();
    }

    public String getImg() {
        return cropInfo.getImg();
    }
}
