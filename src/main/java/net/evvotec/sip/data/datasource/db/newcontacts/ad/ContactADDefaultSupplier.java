/*
 * RxJava Supplier that returns a fresh default value chosen by a type code. Most codes give a new
 * empty ArrayList. Code 5 gives a Pair of a new SyncStat and an empty list, and code 7 gives a
 * Single holding a timestamp.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;

import kotlin.Pair;

import net.evvotec.sip.data.model.contact.mobile.SyncStat;

public final class ContactADDefaultSupplier implements Supplier {
    // Selects which default value is supplied
    public final int type;

    public ContactADDefaultSupplier(int type) {
        this.type = type;
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 0:
                return new ArrayList<>();
            case 1:
                return new ArrayList<>();
            case 2:
                return new ArrayList<>();
            case 3:
                return new ArrayList<>();
            case 4:
                return new ArrayList<>();
            case 5:
                return new Pair<>(new SyncStat(), new ArrayList<>());
            case 6:
                return new ArrayList<>();
            // The time is read when get runs, not when the Single is subscribed. For example, a
            // clock reading of 10,000,000 ms emits 2,800,000.
            case 7:
                // Current time minus two hours
                return Single.just(System.currentTimeMillis() - 7200000L);
            case 8:
                return new ArrayList<>();
            default:
                return new ArrayList<>();
        }
    }
}
