/*
 * Describes one reaction on a message, with its count, display order, whether the current user
 * reacted, and its authors; Parcelize generates the Parcelable code.
 */
package net.evvotec.sip.domain.model.messaging

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Reaction(
    val reactionId: String,
    val messageId: String,
    val isCurrentUserReacted: Boolean,
    val counter: Int,
    val order: Int,
    val authors: ArrayList<ReactionAuthor>
) : Parcelable
