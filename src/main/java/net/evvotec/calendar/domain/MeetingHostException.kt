/*
 * HttpException built from a Retrofit response that also carries the matching MeetingError.
 */
package net.evvotec.calendar.domain

import retrofit2.HttpException
import retrofit2.Response

data class MeetingHostException(
    val meetingError: MeetingError,
    val response: Response<*>
) : HttpException(response) {

    companion object
}
