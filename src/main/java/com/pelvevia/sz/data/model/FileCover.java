package com.pelvevia.sz.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bundled cover list (assets cover/cover.json).
 */
public class FileCover {

    private List<Cover> coverList;

    public List<Cover> getCoverList() {
        return coverList;
    }

    /** One bundled cover: its image, its preview and whether it is free. */
    public static class Cover {
        private String file;
        private boolean free;
        @SerializedName("default")
        private boolean isDefault;
        private String preview;

        public String getFileName() {
            return file;
        }

        public boolean isFree() {
            return free;
        }

        public String getPreview() {
            return preview;
        }
    }
}
