/*
 * Maps each delta operation subtype to its short type name string.
 */
@file:JvmName("DeltaOpDtoKt")

package net.evvotec.sip.data.model.delta

fun DeltaOpDto.toOpTypeName() = when (this) {
    is DeltaOpDto.Insert -> "i"
    is DeltaOpDto.Retain -> "retain"
    is DeltaOpDto.Delete -> "delete"
}
