/*
 * Defines a suspending source of nullable values, plus wrappers that add a fallback, value mapping
 * or a shared in-flight load, each built through the defaults object. A value is usable when test
 * returns true, which by default means non-null. The fallback wrapper reads its first source, and
 * when that value fails the test it reads the second and writes any non-null result back into the
 * first. Wrappers can be chained, since every wrapper's methods return further wrappers.
 */
package sdk.pendo.io.flow

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

interface SuspendSource<Value : Any> {
    /**
     * Default rule: any non-null value passes, e.g. null gives false and "x" gives true.
     */
    suspend fun test(value: Value?): Boolean = SuspendSourceDefaults.test(this, value)
    suspend fun get(): Value?
    fun cached(): SuspendSource<Value> = SuspendSourceDefaults.cached(this)
    fun <MappedValue : Any> map(transform: (Value) -> MappedValue?): SuspendSource<MappedValue> =
        SuspendSourceDefaults.map(this, transform)
    fun orElse(other: SuspendSource<Value>): SuspendSource<Value> = SuspendSourceDefaults.orElse(this, other)
    
    /**
     * Emit a new value to the source
     */
    suspend fun emit(value: Value)

    /**
     * Validity is judged only by the first source's test, never by the second's.
     */
    private class OrElseSource<Value : Any>(
        private val first: SuspendSource<Value>,
        private val second: SuspendSource<Value>
    ) : SuspendSource<Value> {
        override suspend fun test(value: Value?): Boolean = first.test(value)
        override suspend fun get(): Value? {
            val firstValue = first.get()
            // Example: first yields null, so the default test fails; second yields "x", which is
            // emitted into first and then returned.
            if (test(firstValue)) return firstValue

            val secondValue = second.get()
            return if (secondValue != null) {
                first.emit(secondValue)
                secondValue
            } else {
                null
            }
        }

        override fun cached(): SuspendSource<Value> = SuspendSourceDefaults.cached(this)
        override fun <MappedValue : Any> map(transform: (Value) -> MappedValue?): SuspendSource<MappedValue> =
            SuspendSourceDefaults.map(this, transform)

        override fun orElse(other: SuspendSource<Value>): SuspendSource<Value> = SuspendSourceDefaults.orElse(this, other)
        
        /**
         * Emit to both sources concurrently
         */
        override suspend fun emit(value: Value) {
            // The scope returns only after both emits finish, and a failure in one cancels the
            // other and is rethrown.
            coroutineScope {
                awaitAll(
                    async { first.emit(value) },
                    async { second.emit(value) }
                )
            }
        }
    }

    private class MappedSource<Value : Any, MappedValue : Any>(
        private val source: SuspendSource<Value>,
        private val transform: (Value) -> MappedValue?
    ) : SuspendSource<MappedValue> {
        /**
         * Uses the non-null default, not the wrapped source's test.
         */
        override suspend fun test(value: MappedValue?): Boolean = SuspendSourceDefaults.test(this, value)
        /**
         * The transform runs only on non-null values and may itself return null.
         */
        override suspend fun get(): MappedValue? = source.get()?.let(transform)
        override fun cached(): SuspendSource<MappedValue> = SuspendSourceDefaults.cached(this)
        override fun <NewMappedValue : Any> map(transform: (MappedValue) -> NewMappedValue?): SuspendSource<NewMappedValue> =
            SuspendSourceDefaults.map(this, transform)

        override fun orElse(other: SuspendSource<MappedValue>): SuspendSource<MappedValue> =
            SuspendSourceDefaults.orElse(this, other)

        override suspend fun emit(value: MappedValue) {
            // No-op: mapped sources don't support write operations
        }
    }

    private class CachedSource<Value : Any>(
        private val source: SuspendSource<Value>
    ) : SuspendSource<Value> {
        /**
         * Holds only the load in progress; it is cleared once that load completes, so no value is
         * kept between separate calls.
         */
        private var deferred: Deferred<Value?>? = null

        override suspend fun test(value: Value?): Boolean = source.test(value)

        override suspend fun get(): Value? {
            // Shares one pending load between concurrent callers until it completes
            val localDeferred = coroutineScope {
                // The first caller starts the load inside its own coroutineScope. Because that
                // scope also waits for the launched clean-up child, it returns only after the load
                // has finished and the field is cleared. A caller arriving meanwhile finds the
                // field set, starts nothing and awaits the same Deferred.
                deferred ?: async { source.get() }.also {
                    deferred = it
                    launch {
                        it.join()
                        deferred = null
                    }
                }
            }
            return localDeferred.await()
        }

        override fun cached(): SuspendSource<Value> = SuspendSourceDefaults.cached(this)
        override fun <MappedValue : Any> map(transform: (Value) -> MappedValue?): SuspendSource<MappedValue> =
            SuspendSourceDefaults.map(this, transform)

        override fun orElse(other: SuspendSource<Value>): SuspendSource<Value> = SuspendSourceDefaults.orElse(this, other)
        
        /**
         * Delegate emit to underlying source
         */
        override suspend fun emit(value: Value) {
            source.emit(value)
        }
    }

    /**
     * Factories used by both the interface defaults and every wrapper's overrides, so each chained
     * call gets a new wrapper.
     */
    object SuspendSourceDefaults {
        fun <Value : Any> orElse(source: SuspendSource<Value>, other: SuspendSource<Value>): SuspendSource<Value> =
            OrElseSource(source, other)

        fun <Value : Any, MappedValue : Any> map(
            source: SuspendSource<Value>,
            transform: (Value) -> MappedValue?
        ): SuspendSource<MappedValue> = MappedSource(source, transform)

        fun <Value : Any> cached(source: SuspendSource<Value>): SuspendSource<Value> = CachedSource(source)
        
        /**
         * The source is ignored; only nullness decides.
         */
        @Suppress("UNUSED_PARAMETER")
        suspend fun <Value : Any> test(source: SuspendSource<Value>, value: Value?): Boolean = value != null
    }
}
