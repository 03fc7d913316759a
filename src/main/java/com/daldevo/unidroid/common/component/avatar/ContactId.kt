/*
 * Wraps a contact id string as its own inline type.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class ContactId(
    val value: String,
)
