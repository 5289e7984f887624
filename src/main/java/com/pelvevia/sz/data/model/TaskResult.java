package com.pelvevia.sz.data.model;

import com.blankj.utilcode.util.ToastUtils;

/**
 * The sync service's answer: statusCode 200 on success, else desc says why.
 */
public class TaskResult {
    public int statusCode;
    public String desc;

    public boolean isSuccessful() {
        return statusCode == 200;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** Tells the user why the service refused. */
    public void handleStatusCode() {
        ToastUtils.showShort(desc);
    }
}
