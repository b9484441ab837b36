package unnamed;

/** What started a billing query: the app start, a periodic sync, a purchase or a restore. */
public enum SyncTrigger {
    INITIAL_SYNC,
    AUTO_SYNC,
    PURCHASE_IN_APP,
    PURCHASE_SUBS,
    RESTORE
}
