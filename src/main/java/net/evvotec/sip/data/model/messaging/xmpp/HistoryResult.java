package net.evvotec.sip.data.model.messaging.xmpp;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Only the field references are final. The collections stay mutable and are filled after
 * construction.
 */
public class HistoryResult {
    /**
     * Adding an id that is already present leaves the set unchanged, while the lists keep
     * duplicates.
     */
    public final HashSet<String> uniqueIds = new HashSet<>();
    public final ArrayList items = new ArrayList<>();
    public final ArrayList<Exception> errors = new ArrayList<>();
    public final ArrayList<String> messageIds = new ArrayList<>();
    public final ArrayList receipts = new ArrayList<>();
    /**
     * -1 while not set.
     */
    public long cursor = -1;
}
