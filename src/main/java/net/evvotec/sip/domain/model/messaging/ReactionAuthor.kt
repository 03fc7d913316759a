/*
 * Pairs an authorJid with an order, and is Parcelable so a Parcelable Reaction can carry a list of
 * them.
 */
package net.evvotec.sip.domain.model.messaging

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReactionAuthor(
    val authorJid: String,
    val order: Int
) : Parcelable
