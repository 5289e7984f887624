package com.pelvevia.sz.data.model;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;

/**
 * A change of the notebook being edited: code 3 title, 4 cover, 5 page count, 6 password type.
 */
public class UpDateGroupState {
    public final int code;
    public final long count;
    public final AccountsGroupTable group;

    public UpDateGroupState(int code, long count, AccountsGroupTable group) {
        this.code = code;
        this.count = count;
        this.group = group;
    }
}
