/*
 * Keeps an in-memory list of URIs and ignores null in every operation.
 */
package net.evvotec.sip.db;

import java.util.ArrayList;
import java.util.List;

public class EmptyUriHolder implements IEmptyUriHolder {
    /**
     * This is a list, not a set. Notifying the same URI twice and removing it once leaves it
     * reported, because remove drops only one occurrence.
     */
    private final List<String> mEmptyUris = new ArrayList<String>();

    @Override
    public void removeEmptyUri(String uri) {
        if (uri != null) {
            mEmptyUris.remove(uri);
        }
    }

    @Override
    public void notifyEmptyUri(String uri) {
        if (uri != null) {
            mEmptyUris.add(uri);
        }
    }

    @Override
    public boolean isEmptyUri(String uri) {
        return uri != null && mEmptyUris.contains(uri);
    }

    @Override
    public void clear() {
        mEmptyUris.clear();
    }
}
