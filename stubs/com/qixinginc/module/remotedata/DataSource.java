/*
 * Stand-in for the remote-data module's data source (the maker's module is not served): reads the
 * bundled list (an asset holding a JSON array of groups) off the main thread and reports it. The
 * callers pass no address, so there is no newer list to fetch and onUpdated is not called.
 */
package com.qixinginc.module.remotedata;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;

import app.util.BackgroundTask;

import java.util.ArrayList;

public class DataSource {
    private final Context context;
    private final String assetPath;
    private final DataSourceListener listener;
    private ArrayList<AccountsGroupItem> groups;

    public DataSource(Context context, String url, String assetPath, DataSourceListener listener) {
        this.context = context;
        this.assetPath = assetPath;
        this.listener = listener;
    }

    public void start() {
        BackgroundTask.load(context, () -> {
            groups = GsonUtils.fromJson(ResourceUtils.readAssets2String(assetPath),
                    GsonUtils.getListType(AccountsGroupItem.class));
            for (AccountsGroupItem group : groups) {
                for (StickerItem item : group.items) {
                    item.groupName = group.name;
                }
            }
        }, () -> listener.onLoaded(groups));
    }

    public interface DataSourceListener {
        void onLoaded(ArrayList<AccountsGroupItem> groups);

        void onUpdated(ArrayList<AccountsGroupItem> groups);
    }
}
