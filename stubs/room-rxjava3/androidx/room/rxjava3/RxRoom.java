/*
 * Stand-in for Room's RxJava 3 support (room-rxjava3, not served by any registry): turns a DAO
 * query into a Single, or into a Flowable or Observable that runs the query again each time one
 * of its tables changes.
 */
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class RxRoom {

    /** What the table triggers emit: once on subscribe, then once for each invalidation. */
    private static final Object TABLES_CHANGED = new Object();

    private RxRoom() {
    }

    /**
     * Runs callable once per subscription. A null result is an EmptyResultSetException, since a
     * Single must emit a value.
     */
    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                T value = callable.call();
                if (value == null) {
                    emitter.tryOnError(
                            new EmptyResultSetException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(value);
                }
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }

    public static <T> Flowable<T> createFlowable(RoomDatabase database, String[] tableNames,
            Callable<? extends T> callable) {
        return createFlowable(database, false, tableNames, callable);
    }

    /**
     * Emits callable's result on subscribe and again after each change to any of tableNames.
     * The query runs on the database's query executor (its transaction executor when
     * inTransaction); a null result is skipped.
     */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction,
            String[] tableNames, Callable<? extends T> callable) {
        Scheduler scheduler = Schedulers.from(executor(database, inTransaction));
        Maybe<T> query = Maybe.fromCallable(callable);
        return tableTrigger(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(changed -> query);
    }

    public static <T> Observable<T> createObservable(RoomDatabase database, String[] tableNames,
            Callable<? extends T> callable) {
        return createObservable(database, false, tableNames, callable);
    }

    /** The Observable form of createFlowable, with the same emissions. */
    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction,
            String[] tableNames, Callable<? extends T> callable) {
        Scheduler scheduler = Schedulers.from(executor(database, inTransaction));
        Maybe<T> query = Maybe.fromCallable(callable);
        return tableTrigger(database, tableNames)
                .toObservable()
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(changed -> query);
    }

    /**
     * Registers an invalidation observer for tableNames while subscribed. Only the latest change
     * is kept when the consumer is slow, since each one triggers the same full query.
     */
    private static Flowable<Object> tableTrigger(RoomDatabase database, String[] tableNames) {
        return Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(TABLES_CHANGED);
                    }
                }
            };
            InvalidationTracker tracker = database.getInvalidationTracker();
            tracker.addObserver(observer);
            emitter.setDisposable(Disposable.fromAction(() -> tracker.removeObserver(observer)));
            if (!emitter.isCancelled()) {
                emitter.onNext(TABLES_CHANGED);
            }
        }, BackpressureStrategy.LATEST);
    }

    private static Executor executor(RoomDatabase database, boolean inTransaction) {
        return inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
    }
}
