/*
 * Stand-in for the remote-data module's loaded sticker (the maker's module is not served): the
 * chosen item and its local file.
 */
package com.qixinginc.module.remotedata;

import java.io.File;

public class StickerConfig {
    public final StickerItem item;
    public final File file;

    public StickerConfig(StickerItem item, File file) {
        this.item = item;
        this.file = file;
    }
}
