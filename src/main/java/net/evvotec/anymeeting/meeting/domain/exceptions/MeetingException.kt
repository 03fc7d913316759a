/*
 * Retrofit HttpException that carries a MeetingError and the failed Response and compares by value
 * over both fields. It also keeps one shared list of error message texts.
 */
package net.evvotec.anymeeting.meeting.domain.exceptions

import retrofit2.HttpException
import retrofit2.Response

class MeetingException(
  val meetingError: MeetingError,
  val response: Response<*>
) : HttpException(response) {

  companion object {
    /**
     * Four fixed message texts in a single array that the companion object shares with every
     * instance.
     */
    val errorMessages = arrayOf(
      "Meeting session not found",
      "Unable to find event creator user",
      "No presentation invitationassociated with session id",
      "error getting meeting via shortcut"
    )
  }

  /**
   * Checks identity, then type, then both fields; the HTTP code and message inherited from
   * HttpException are not compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MeetingException) return false
    if (meetingError != other.meetingError) return false
    if (response != other.response) return false
    return true
  }

  override fun hashCode(): Int {
    var result = meetingError.hashCode()
    result = 31 * result + response.hashCode()
    return result
  }

  override fun toString(): String {
    return "MeetingException(meetingError=$meetingError, response=$response)"
  }
}
