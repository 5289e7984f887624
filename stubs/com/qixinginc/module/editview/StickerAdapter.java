/*
 * Edit-view replacement (see Sticker): the image set of a page background (head, head of the
 * following pages, foot and the repeated body), given as file paths or asset names, for the
 * pages of one StickerHelper.
 */
package com.qixinginc.module.editview;

import android.content.Context;

public class StickerAdapter {
    public final Context context;
    public final String head;
    public final String head2;
    public final String foot;
    public final String repeat;

    public StickerAdapter(Context context, StickerHelper stickerHelper, String head, String head2,
            String foot, String repeat) {
        this.context = context;
        this.head = head;
        this.head2 = head2;
        this.foot = foot;
        this.repeat = repeat;
    }

    public ImageBackground createBackground() {
        ImageBackground background = new ImageBackground(head, head2, foot, repeat, 1f);
        background.load(context);
        return background;
    }
}
