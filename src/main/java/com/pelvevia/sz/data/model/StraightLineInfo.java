package com.pelvevia.sz.data.model;

/**
 * One bundled straight-line style (assets paint/line.json): its image, an asset path.
 */
public class StraightLineInfo {
    private String preview;

    public String getPreview() {
        return preview;
    }
}
