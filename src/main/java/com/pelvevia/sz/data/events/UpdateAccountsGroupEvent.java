package com.pelvevia.sz.data.events;

/**
 * Posted when a notebook was created (1) or deleted (2), or changed.
 */
public class UpdateAccountsGroupEvent {
    public final int type;

    public UpdateAccountsGroupEvent(int type) {
        this.type = type;
    }
}
