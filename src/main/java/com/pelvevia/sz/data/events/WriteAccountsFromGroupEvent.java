package com.pelvevia.sz.data.events;

/**
 * Sticky: the notebook that a page written next belongs to.
 */
public class WriteAccountsFromGroupEvent {
    public final String groupUUID;

    public WriteAccountsFromGroupEvent(String groupUUID) {
        this.groupUUID = groupUUID;
    }
}
