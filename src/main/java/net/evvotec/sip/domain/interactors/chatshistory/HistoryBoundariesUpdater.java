/*
 * Runnable that moves the loaded history boundaries of a Recent3ChatsHistoryProcessor using the
 * messages in a RecentHistoryResult, with the integer kind choosing which edge moves. Oldest and
 * newest timestamps are computed by LoadedHistoryBoundaries.Companion over the result list. The
 * boundaries object is fetched through the processor's getter at run time, not at construction, so
 * updates go to whatever instance the processor returns then.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import java.util.ArrayList;

import net.evvotec.sip.domain.model.messaging.RecentHistoryResult;

public final class HistoryBoundariesUpdater implements Runnable {
    public final int kind;
    public final Recent3ChatsHistoryProcessor processor;
    public final RecentHistoryResult result;

    public HistoryBoundariesUpdater(Recent3ChatsHistoryProcessor recent3ChatsHistoryProcessor, RecentHistoryResult recentHistoryResult, int i) {
        this.kind = i;
        this.processor = recent3ChatsHistoryProcessor;
        this.result = recentHistoryResult;
    }

    @Override
    public final void run() {
        Recent3ChatsHistoryProcessor recent3ChatsHistoryProcessor = this.processor;
        // Kinds 0 and 2 move only the oldest edge, kind 1 moves both edges, and any other value
        // moves only the newest edge.
        switch (this.kind) {
            case 0: {
                LoadedHistoryBoundaries boundaries = recent3ChatsHistoryProcessor.getLoadedHistoryBoundaries();
                ArrayList list = this.result.getList();
                // An empty list leaves the boundary untouched, so a result with no messages cannot
                // overwrite an edge that is already set.
                if (!list.isEmpty()) {
                    boundaries.setOldestBoundary(LoadedHistoryBoundaries.Companion.getOldestTimestamp(list));
                }
                return;
            }
            case 1: {
                LoadedHistoryBoundaries boundaries = recent3ChatsHistoryProcessor.getLoadedHistoryBoundaries();
                ArrayList list = this.result.getList();
                // Unlike the other kinds, this one has no empty-list check. Both setters always
                // run with whatever the helpers return for the list, including an empty one.
                boundaries.setNewestBoundary(LoadedHistoryBoundaries.Companion.getNewestTimestamp(list));
                boundaries.setOldestBoundary(LoadedHistoryBoundaries.Companion.getOldestTimestamp(list));
                return;
            }
            case 2: {
                LoadedHistoryBoundaries boundaries = recent3ChatsHistoryProcessor.getLoadedHistoryBoundaries();
                ArrayList list = this.result.getList();
                if (!list.isEmpty()) {
                    boundaries.setOldestBoundary(LoadedHistoryBoundaries.Companion.getOldestTimestamp(list));
                }
                return;
            }
            default: {
                LoadedHistoryBoundaries boundaries = recent3ChatsHistoryProcessor.getLoadedHistoryBoundaries();
                ArrayList list = this.result.getList();
                if (!list.isEmpty()) {
                    boundaries.setNewestBoundary(LoadedHistoryBoundaries.Companion.getNewestTimestamp(list));
                }
                return;
            }
        }
    }
}
