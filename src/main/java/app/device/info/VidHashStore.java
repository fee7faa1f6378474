/*
 * Keeps a table of session entries, each linking a session key to a vid and possibly a vid hash;
 * it is loaded from preferences on construction and saved back after removals. Lookups go through
 * the session's vid, so sessions that share a vid share a hash. A new random hash can also be
 * stored as the latest one.
 */
package app.device.info;

import app.device.info.model.VidHashEntry;
import app.device.info.model.VidHashTable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VidHashStore {
    /**
     * Never null: it is built empty when nothing is stored, though its entry list may still be
     * null.
     */
    public final VidHashTable sessionTable;

    public final void refreshVidHash() {
        // Ten characters drawn from 36 symbols; the result is stored as the latest hash and is not
        // put into the table.
        String vidHash = SaltGenerator.randomString(10);
        PreferenceStore.put(vidHash, "SDK_SETTING_LATEST_VID_HASH");
    }

    /**
     * Returns null when the list is missing, the session is unknown, the session has no vid, or no
     * entry with that vid carries a hash.
     */
    public final String getVidHash(String sessionKey) {
        VidHashTable sessionTable = this.sessionTable;
        String vidHash = null;
        List<VidHashEntry> entries = sessionTable.entries;
        if (entries != null) {
            VidHashEntry sessionEntry = null;
            for (VidHashEntry entry : entries) {
                if (Intrinsics.areEqual(entry.sessionKey, sessionKey)) {
                    sessionEntry = entry;
                    break;
                }
            }
            if (sessionEntry != null) {
                String vid = sessionEntry.vid;
                if (vid != null) {
                    // Any entry with the same vid that already carries a hash
                    List<VidHashEntry> allEntries = sessionTable.entries;
                    if (allEntries != null) {
                        VidHashEntry hashedEntry = null;
                        for (VidHashEntry entry : allEntries) {
                            // The hash may come from another session's entry; the first match in
                            // list order wins.
                            if (Intrinsics.areEqual(entry.vid, vid) && entry.vidHash != null) {
                                hashedEntry = entry;
                                break;
                            }
                        }
                        if (hashedEntry != null) {
                            vidHash = hashedEntry.vidHash;
                        }
                    }
                }
            }
        }
        return vidHash;
    }

    public final void persistTable() {
        VidHashTable sessionTable = this.sessionTable;
        PreferenceStore.save(sessionTable, "SDK_SETTING_VID_HASH_TABLE");
    }

    public final void removeSession(String sessionKey) {
        VidHashTable sessionTable = this.sessionTable;
        VidHashEntry found = null;
        List<VidHashEntry> entries = sessionTable.entries;
        if (entries != null) {
            for (VidHashEntry entry : entries) {
                if (Intrinsics.areEqual(entry.sessionKey, sessionKey)) {
                    found = entry;
                    break;
                }
            }
            if (found != null) {
                List<VidHashEntry> currentEntries = sessionTable.entries;
                if (currentEntries != null) {
                    // Only the first entry with this key is removed; any duplicates remain.
                    currentEntries.remove(found);
                }
            }
        }

        // The table is saved even when nothing was removed.
        this.persistTable();
    }

    public VidHashStore() {
        VidHashTable storedTable = PreferenceStore.get("SDK_SETTING_VID_HASH_TABLE", VidHashTable.class);
        this.sessionTable = storedTable == null ? new VidHashTable(null) : storedTable;
    }
}
