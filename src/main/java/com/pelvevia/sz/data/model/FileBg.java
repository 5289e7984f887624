package com.pelvevia.sz.data.model;

import java.util.List;

/**
 * The bundled background list (assets bg/bg.json).
 */
public class FileBg {
    private List<BgInfo> bgList;

    public List<BgInfo> getBgList() {
        return bgList;
    }
}
