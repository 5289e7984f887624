package com.pelvevia.sz.data.model;

/**
 * One bundled tape (assets paint/tapes.json): its image (an asset path) and whether it is free.
 */
public class TapesInfo {
    private String preview;
    private boolean free;

    public String getPreview() {
        return preview;
    }

    public boolean isFree() {
        return free;
    }
}
