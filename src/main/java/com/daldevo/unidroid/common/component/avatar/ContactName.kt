/*
 * Wraps a contact name string as its own inline type.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class ContactName(
    val value: String,
)
