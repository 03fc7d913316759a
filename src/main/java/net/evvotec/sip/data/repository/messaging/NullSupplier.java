/*
 * Supplier that returns null on each get call.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.function.Supplier;

public final class NullSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return null;
    }
}
