/*
 * Tests that a string is absent from the collection captured at construction. Every kind runs the
 * same test, so kind does not change the result.
 */
package net.evvotec.sip.data.datasource.db;

import java.util.Collection;
import java.util.function.Predicate;

public final class NotContainsPredicate implements Predicate {
    public final Collection values;
    public final int kind;

    public NotContainsPredicate(int i2, Collection collection) {
        this.kind = i2;
        this.values = collection;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException for a non-String item. contains uses the
                // collection's own equality, which for strings in a list or hash set is an exact
                // string match.
                return !this.values.contains((String) obj);
            case 1:
            default:
                return !this.values.contains((String) obj);
            case 2:
                return !this.values.contains((String) obj);
            case 3:
                return !this.values.contains((String) obj);
            case 4:
                return !this.values.contains((String) obj);
        }
    }
}
