/*
 * Stand-in for the remote-data module's loaded font (the maker's module is not served): the
 * chosen item and its local font file.
 */
package com.qixinginc.module.remotedata;

import java.io.File;

public class FontsSelection {
    public final StickerItem item;
    public final File file;

    public FontsSelection(StickerItem item, File file) {
        this.item = item;
        this.file = file;
    }
}
