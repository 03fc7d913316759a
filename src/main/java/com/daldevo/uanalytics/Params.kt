/*
 * Holds event or trace parameters as a read-only map from name strings to values, built through a
 * Builder that unwraps ParamName and ParamValue into plain strings.
 */
package com.daldevo.uanalytics

/**
 * The set of parameters
 */
public class Params(public val values: Map<String, Any>) {

    public fun toStringValues(): Map<String, String> {
        return when {
            // Each value is turned into text with toString, so 5 becomes "5".
            values.isEmpty() -> emptyMap()
            else -> values.map { it.key to it.value.toString() }.toMap()
        }
    }

    public class Builder : ParameterizedBuilder<Builder, Params> {

        private val values = mutableMapOf<String, Any>()

        /**
         * A repeated name overwrites the earlier value.
         */
        public fun put(paramName: ParamName, value: ParamValue) {
            values.put(paramName.value, value.value)
        }

        public fun putAny(paramName: ParamName, value: Any) {
            values.put(paramName.value, value)
        }

        /**
         * A ParamValue in the map is stored as its string; any other object is kept as is.
         */
        public fun putAll(map: Map<String, Any>) {
            map.forEach { (key, value) ->
                if (value is ParamValue) {
                    values.put(key, value.value)
                } else {
                    values.put(key, value)
                }
            }
        }

        /**
         * toMap copies the values, so later puts on this builder do not change the built Params.
         */
        public fun build(): Params = Params(values.toMap())
    }

    public companion object {
        public val EMPTY: Params = Params(emptyMap())
    }
}
