package net.evvotec.sip.data.utils.providers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * A generic provider for values that first checks a cache and falls back to storage when the cached value is empty.
 * It encapsulates caching logic, retry mechanisms, and cache updates.
 *
 * @param cachedValue A Single that emits a value from the cache.
 * @param isCachedValueEmpty A predicate to determine if the cached value is considered "empty"
 *                           and fetching from storage is necessary.
 * @param storageSource A Single that fetches the value from storage.
 *                      Its elements must be the same type as the cachedValue elements.
 * @param retryTrigger A Flowable that retries storage fetching.
 * @param updateCacheSource A function that takes the successfully fetched item and returns a Completable to update the cache.
 */
class CachedOrStorageValueProvider<T : Any>(
    private val cachedValue: Single<T>,
    private val isCachedValueEmpty: (T) -> Boolean,
    private val storageSource: Single<T>,
    private val retryTrigger: Flowable<*>,
    private val updateCacheSource: (T) -> Completable = { Completable.complete() }
) {

    /**
     * A private field to determine if an error is worth retrying.
     */
    private val isRetryableError: (Throwable) -> Boolean = { throwable ->
        if (throwable is NoSuchElementException) {
            false // Do not retry if the value is definitively missing.
        } else {
            true // Retry on other errors.
        }
    }

    /**
     * Emits the cached value if it is not empty, followed by the value requested from storage.
     * It uses caching, retries, and cache updates.
     *
     * @return a Flowable that emits updated values, distinct from the previous one.
     */
    fun getCachedAndRequestStorage(): Flowable<T> {
        // Emits the cached value and then the storage value. distinctUntilChanged drops the
        // storage value when it equals the cached one.
        return cachedValue
            .map {
                // An empty cached value becomes a NoSuchElementException so that the handler below
                // falls back to storage.
                if (isCachedValueEmpty(it)) throw NoSuchElementException()
                it
            }
            .concatWith(requestStorageValue())
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is NoSuchElementException) {
                    // The cache was empty, so only the storage value is emitted.
                    requestStorageValue().toFlowable()
                } else {
                    // Propagate other errors
                    Flowable.error(throwable)
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Handles the fetching from the cache and falls back to storage if the cached value is empty.
     * This is a one-shot operation and not a stream.
     *
     * @return a Single that emits one item, preferring the cache but falling back to storage.
     */
    fun getCachedOrRequestStorage(): Single<T> {
        return cachedValue
            .map {
                // An empty cached value is turned into NoSuchElementException, which resumes with
                // a storage fetch below.
                if (isCachedValueEmpty(it)) throw NoSuchElementException()
                it
            }
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is NoSuchElementException) {
                    requestStorageValue()
                } else {
                    Single.error(throwable)
                }
            }
    }

    /**
     * Fetches the value from the storage source with a retry mechanism and updates the cache.
     */
    private fun requestStorageValue(): Single<T> {
        // The cache is written only after a successful fetch. The value is emitted only once
        // updateCacheSource completes.
        return storageSource
            .toFlowable()
            .retryWhen { errors ->
                errors.flatMap({ throwable: Throwable ->
                    if (isRetryableError(throwable)) {
                        // Retryable errors wait for retryTrigger before storage is fetched again.
                        // NoSuchElementException is never retried.
                        @Suppress("UNCHECKED_CAST")
                        (retryTrigger as Flowable<Any>)
                    } else {
                        Flowable.error<Any>(throwable)
                    }
                }, false, Flowable.bufferSize(), Flowable.bufferSize())
            }
            .singleOrError() // Convert back to Single.
            .flatMap { storageValue ->
                updateCacheSource(storageValue)
                    .toSingleDefault(storageValue)
            }
    }
}
