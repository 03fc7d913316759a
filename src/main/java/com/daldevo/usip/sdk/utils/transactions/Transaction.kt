package com.daldevo.usip.sdk.utils.transactions

/**
 * Guarded access to one storage: every block runs while holding the storage's lock, so a block
 * sees and leaves the storage consistent. Blocks may nest on the same thread.
 */
interface Transaction<S> {
    /** Runs a block that only reads the storage. */
    fun <R> read(block: (S) -> R): R

    /** Runs a block that changes the storage. */
    fun <R> write(block: (S) -> R): R

    /** Same as [write]. */
    fun <R> execute(block: (S) -> R): R

    /** Same as [read]. */
    fun <R> query(block: (S) -> R): R
}
