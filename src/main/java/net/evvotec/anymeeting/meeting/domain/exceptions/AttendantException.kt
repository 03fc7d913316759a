/*
 * Retrofit HttpException that carries a MeetingError next to the failed Response and compares by
 * value over both fields.
 */
package net.evvotec.anymeeting.meeting.domain.exceptions

import retrofit2.HttpException
import retrofit2.Response

class AttendantException(val meetingError: MeetingError, val response: Response<*>) :
  HttpException(response) {

  companion object {}

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AttendantException) return false
    if (meetingError != other.meetingError) return false
    if (response != other.response) return false
    return true
  }

  /**
   * Combines both field hashes with the factor 31, in step with equals, so equal exceptions hash
   * alike.
   */
  override fun hashCode(): Int {
    var result = meetingError.hashCode()
    result = 31 * result + response.hashCode()
    return result
  }

  override fun toString(): String {
    return "AttendantException(meetingError=$meetingError, response=$response)"
  }
}
