/*
 * Function with two behaviours picked by type. Type 0 ignores the ConnectionStatus it receives and
 * returns fetchSyncState(true) from the MessagingRepository target. Any other type takes a String
 * and returns it as a Single, or the target Single when the String is empty.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import net.evvotec.sip.domain.model.messaging.ConnectionStatus;

public final class ConditionalMapper implements Function {
    public final int type;
    public final Object target;

    public ConditionalMapper(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // The status only triggers the fetch. Its value is cast but never read, so every
                // status that reaches this mapper starts a new fetchSyncState(true) Single.
                ConnectionStatus it = (ConnectionStatus) obj;
                return ((MessagingRepository) this.target).fetchSyncState(true);
            default:
                // Non-empty values are emitted as is, empty ones fall back to the wrapped Single
                String name = (String) obj;
                return !name.isEmpty() ? Single.just(name) : (Single) this.target;
        }
    }
}
