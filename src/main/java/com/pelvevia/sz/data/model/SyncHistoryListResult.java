package com.pelvevia.sz.data.model;

import java.util.List;

/**
 * The user's backup records with the space they use.
 */
public class SyncHistoryListResult extends OssStatResult {
    public List<SyncHistory> recordList;

    public List<SyncHistory> getRecordList() {
        return recordList;
    }
}
