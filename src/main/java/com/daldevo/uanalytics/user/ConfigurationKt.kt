/*
 * Joins feature names into one string, for example ["a", "b"] into "a, b", and gives an empty
 * string for none.
 */
@file:JvmName("ConfigurationKt")

package com.daldevo.uanalytics.user

internal fun List<String>.joinFeatures() = if (isNotEmpty()) joinToString(", ") else ""
