package com.daldevo.usip.sdk.utils.transactions

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * [Transaction] over [storage] with one reentrant lock for reads and writes alike, so a read
 * nested in a write (or the other way round) on the same thread cannot deadlock.
 */
class UTransaction<S>(private val storage: S) : Transaction<S> {
    private val lock = ReentrantLock()

    override fun <R> read(block: (S) -> R): R = lock.withLock { block(storage) }

    override fun <R> write(block: (S) -> R): R = lock.withLock { block(storage) }

    override fun <R> execute(block: (S) -> R): R = write(block)

    override fun <R> query(block: (S) -> R): R = read(block)
}
