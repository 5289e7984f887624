/*
 * Stand-in for the remote-data module's group (the maker's module is not served): one named group
 * of stickers or fonts, as listed in a remotedata/*.json asset.
 */
package com.qixinginc.module.remotedata;

import java.util.List;

public class AccountsGroupItem {
    public String name;
    public List<StickerItem> items;
}
