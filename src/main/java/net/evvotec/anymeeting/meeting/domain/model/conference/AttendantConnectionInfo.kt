/*
 * Immutable details for one attendant in a meeting: the meeting code, the ids, name, email,
 * location, type and token, the presenter, trust and external flags, and optional server addresses
 * in a nested AttendConnectionInfo. Equality and hashing cover all twelve fields and reach into
 * the nested object through its own equals and hashCode, so any address that differs makes two
 * instances unequal.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

class AttendantConnectionInfo(
    val meetingCode: String,
    val attendantId: String,
    val attendantLoginId: String?,
    val isPresenter: Boolean,
    val attendantName: String,
    val attendantEmail: String,
    val attendantLocation: String?,
    val attendantType: String,
    val token: String,
    val isTrusted: Boolean,
    val isExternal: Boolean,
    val attendConnectionInfo: AttendConnectionInfo?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AttendantConnectionInfo) return false

        if (meetingCode != other.meetingCode) return false
        if (attendantId != other.attendantId) return false
        if (attendantLoginId != other.attendantLoginId) return false
        if (isPresenter != other.isPresenter) return false
        if (attendantName != other.attendantName) return false
        if (attendantEmail != other.attendantEmail) return false
        if (attendantLocation != other.attendantLocation) return false
        if (attendantType != other.attendantType) return false
        // The token takes part in equality, so two records that match in every other field but
        // have different tokens are unequal.
        if (token != other.token) return false
        if (isTrusted != other.isTrusted) return false
        if (isExternal != other.isExternal) return false
        // This delegates to AttendConnectionInfo.equals, and null equals only null here.
        if (attendConnectionInfo != other.attendConnectionInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = meetingCode.hashCode()
        result = 31 * result + attendantId.hashCode()
        result = 31 * result + (attendantLoginId?.hashCode() ?: 0)
        result = 31 * result + isPresenter.hashCode()
        result = 31 * result + attendantName.hashCode()
        result = 31 * result + attendantEmail.hashCode()
        result = 31 * result + (attendantLocation?.hashCode() ?: 0)
        result = 31 * result + attendantType.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + isTrusted.hashCode()
        result = 31 * result + isExternal.hashCode()
        // A null nested object and one whose four addresses are all null both add 0 and give equal
        // hashes, while equals still tells them apart.
        result = 31 * result + (attendConnectionInfo?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        // The nested connection info appears through AttendConnectionInfo.toString.
        return "AttendantConnectionInfo(meetingCode=$meetingCode, attendantId=$attendantId, " +
                "attendantLoginId=$attendantLoginId, isPresenter=$isPresenter, attendantName=$attendantName, " +
                "attendantEmail=$attendantEmail, attendantLocation=$attendantLocation, " +
                "attendantType=$attendantType, token=$token, isTrusted=$isTrusted, " +
                "isExternal=$isExternal, attendConnectionInfo=$attendConnectionInfo)"
    }
}
