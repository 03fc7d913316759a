/*
 * Annotation event that reports a changed color string for one viewer attendant; it implements
 * IAnnotationEvent and has value equality over both fields.
 */
package net.evvotec.anymeeting.meeting.domain.model.annotation

class ColorEvent(val updatedColor: String, val viewerAttendantId: Long) : IAnnotationEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ColorEvent) return false

        if (updatedColor != other.updatedColor) return false
        if (viewerAttendantId != other.viewerAttendantId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31*colorHash + idHash, so instances that are equal under equals also hash
        // alike.
        var result = updatedColor.hashCode()
        result = 31 * result + viewerAttendantId.hashCode()

        return result
    }

    override fun toString(): String {
        return "ColorEvent(updatedColor=$updatedColor, viewerAttendantId=$viewerAttendantId)"
    }
}
