/*
 * Holds one meeting as Gson parses it from JSON, with nested host, attendee and meeting-property
 * objects, each field mapped by @SerializedName to its JSON key. Every property is a nullable val
 * that starts at null, and Gson fills the backing fields by reflection, so any key absent from the
 * JSON stays null. The outer class and all three nested classes define value equality and a
 * matching hash over all of their fields. Two parsed meetings are therefore equal only when every
 * field matches, down through the host, each attendee in order, and the properties.
 */
package net.evvotec.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

class ScheduledMeeting {
    @SerializedName("externalEventId")
    val externalEventId: String? = null

    @SerializedName("title")
    val title: String? = null

    /**
     * Private and without a getter, location is read only by this class's equals, hashCode and
     * toString.
     */
    @SerializedName("location")
    private val location: String? = null

    @SerializedName("conferenceProvider")
    val conferenceProvider: String? = null

    @SerializedName("conferenceUrl")
    val conferenceUrl: String? = null

    /**
     * Start and end times are kept as the raw JSON strings, and nothing in this class parses them
     * into dates.
     */
    @SerializedName("startTime")
    val startTime: String? = null

    @SerializedName("endTime")
    val endTime: String? = null

    /**
     * A boxed Boolean, so null means the key was absent or null, which is distinct from false.
     */
    @SerializedName("isHost")
    val isHost: Boolean? = null

    @SerializedName("host")
    val host: ScheduledMeetingHost? = null

    /**
     * Both the list and its elements may be null; list equality compares element by element in
     * order through ScheduledMeetingAttendee.equals, so the same attendees in a different order
     * are not equal.
     */
    @SerializedName("attendees")
    val attendees: List<ScheduledMeetingAttendee?>? = null

    @SerializedName("meetingProperties")
    val meetingProperties: ScheduledMeetingProperties? = null


    class ScheduledMeetingHost {
        @SerializedName("email")
        val email: String? = null

        /**
         * The JSON key "name" lands in displayName, so renaming this property leaves the wire
         * format unchanged as long as the annotation stays.
         */
        @SerializedName("name")
        val displayName: String? = null

        @SerializedName("shortcut")
        val shortcut: String? = null


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScheduledMeetingHost) return false

            if (email != other.email) return false
            if (displayName != other.displayName) return false
            if (shortcut != other.shortcut) return false

            return true
        }

        /**
         * Folds each field with the multiplier 31, counting null as 0; with only email set to a
         * string hashing to h, the result is 31*31*h = 961h, wrapping on Int overflow. It uses
         * exactly the fields equals compares, so equal hosts hash equal.
         */
        override fun hashCode(): Int {
            var result = email?.hashCode() ?: 0
            result = 31 * result + (displayName?.hashCode() ?: 0)
            result = 31 * result + (shortcut?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ScheduledMeetingHost(email=$email, displayName=$displayName, shortcut=$shortcut)"
        }

    }

    class ScheduledMeetingAttendee {
        @SerializedName("email")
        val email: String? = null

        @SerializedName("name")
        val name: String? = null


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScheduledMeetingAttendee) return false

            if (email != other.email) return false
            if (name != other.name) return false

            return true
        }

        /**
         * With only name set to a string hashing to n, the result is 31*0 + n = n.
         */
        override fun hashCode(): Int {
            var result = email?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ScheduledMeetingAttendee(email=$email, name=$name)"
        }

    }

    class ScheduledMeetingProperties {
        @SerializedName("accessCode")
        val accessCode: String? = null

        @SerializedName("type")
        val type: String? = null

        @SerializedName("sessionStatus")
        val sessionStatus: String? = null

        /**
         * Private like location, meetingUrl is read only by equals, hashCode and toString in this
         * class.
         */
        @SerializedName("meetingUrl")
        private val meetingUrl: String? = null

        @SerializedName("password")
        val password: String? = null


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScheduledMeetingProperties) return false

            if (accessCode != other.accessCode) return false
            if (type != other.type) return false
            if (sessionStatus != other.sessionStatus) return false
            if (meetingUrl != other.meetingUrl) return false
            if (password != other.password) return false

            return true
        }

        override fun hashCode(): Int {
            var result = accessCode?.hashCode() ?: 0
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (sessionStatus?.hashCode() ?: 0)
            result = 31 * result + (meetingUrl?.hashCode() ?: 0)
            result = 31 * result + (password?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ScheduledMeetingProperties(accessCode=$accessCode, type=$type, sessionStatus=$sessionStatus, meetingUrl=$meetingUrl, password=$password)"
        }

    }


    /**
     * Nested objects compare through their own equals, so a null host equals only another null
     * host, and two hosts with identical fields are equal even as distinct instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduledMeeting) return false

        if (externalEventId != other.externalEventId) return false
        if (title != other.title) return false
        if (location != other.location) return false
        if (conferenceProvider != other.conferenceProvider) return false
        if (conferenceUrl != other.conferenceUrl) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (isHost != other.isHost) return false
        if (host != other.host) return false
        if (attendees != other.attendees) return false
        if (meetingProperties != other.meetingProperties) return false

        return true
    }

    /**
     * Any field added to equals must be mirrored here, or equal meetings could hash differently
     * and be duplicated in hash-based sets and maps.
     */
    override fun hashCode(): Int {
        var result = externalEventId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (conferenceProvider?.hashCode() ?: 0)
        result = 31 * result + (conferenceUrl?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (isHost?.hashCode() ?: 0)
        result = 31 * result + (host?.hashCode() ?: 0)
        result = 31 * result + (attendees?.hashCode() ?: 0)
        result = 31 * result + (meetingProperties?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScheduledMeeting(externalEventId=$externalEventId, title=$title, location=$location, conferenceProvider=$conferenceProvider, conferenceUrl=$conferenceUrl, startTime=$startTime, endTime=$endTime, isHost=$isHost, host=$host, attendees=$attendees, meetingProperties=$meetingProperties)"
    }

}
