package com.pelvevia.sz.data.events;

/**
 * Posted after pages were restored from a backup.
 */
public class RecoveryAccountsEvent {
}
