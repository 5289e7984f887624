package com.pelvevia.sz.data.model;

/**
 * One bundled background (assets bg/bg.json): its preview and the asset names of its head, second
 * head, foot and repeated middle, and whether it is free.
 */
public class BgInfo {
    private String preview;
    private String head;
    private String head2;
    private String foot;
    private String repeat;
    private boolean free;

    public String getPreview() {
        return preview;
    }

    public String getHead() {
        return head;
    }

    public String getHead2() {
        return head2;
    }

    public String getFoot() {
        return foot;
    }

    public String getRepeat() {
        return repeat;
    }

    public boolean isFree() {
        return free;
    }
}
