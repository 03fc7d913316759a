/*
 * Maps each operation subtype to a short type-name string.
 */
@file:JvmName("DeltaOpDtoKt")

package net.evvotec.delta.data

internal fun DeltaOpDto.typeName(): String {
    return when (this) {
        is DeltaOpDto.Insert -> "i"
        is DeltaOpDto.Retain -> "retain"
        is DeltaOpDto.Delete -> "delete"
    }
}
