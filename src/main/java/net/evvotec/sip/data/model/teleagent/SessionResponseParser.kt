/*
 * Converts an open-session XML reply into an OpenSessionResponse by pulling events until both the
 * transaction code and the session id are known. convert seeds the result with a null id and a
 * NOT_SET code. parseSessionResponse fills one field for each matching start tag and uses the
 * other field's state to decide when scanning can end.
 */
package net.evvotec.sip.data.model.teleagent

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.Converter
import java.io.IOException

@StabilityInferred(parameters = 0)
class SessionResponseParser(private val xmlPullParserFactory: XmlPullParserFactory) :
    Converter<ResponseBody, ITeleAgentResponse> {

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Profile
    )

    override fun convert(value: ResponseBody): ITeleAgentResponse {
        val reader = value.charStream()
        val result = OpenSessionResponse()
        result.sessionId = null
        // NOT_SET marks the code as unread. It is returned unchanged when no openSessionResponse
        // element appears or when parsing fails before one is read.
        result.error = Code.NOT_SET

        reader?.use { stream ->
            try {
                val xpp = xmlPullParserFactory.newPullParser()
                xpp.setInput(stream)
                var eventType = xpp.eventType

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Scanning stops once both the TrnCode and the sessionId have been read.
                    if (parseSessionResponse(result, eventType, xpp)) break

                    eventType = xpp.next()
                }
            } catch (e: XmlPullParserException) {
                logger.logThrowable(e, null)
            } catch (e: IOException) {
                logger.logThrowable(e, null)
            }

        }
        return result
    }

    companion object {
        // Returns true once both the transaction code and the session id have been read
        fun parseSessionResponse(
            result: OpenSessionResponse,
            eventType: Int,
            xpp: XmlPullParser
        ): Boolean {
            if (eventType == XmlPullParser.START_TAG) {
                if ("openSessionResponse" == xpp.name) {
                    // The empty namespace reads a plain attribute, and a missing TrnCode gives
                    // null, which falls to FAILURE. For example, TrnCode="Success" sets SUCCESS
                    // and, if a sessionId pair was already seen, ends the scan.
                    val value = xpp.getAttributeValue("", "TrnCode")
                    when {
                        "Success" == value -> result.error = Code.SUCCESS
                        "SessionHasExpired" == value -> result.error = Code.SESSION_HAS_EXPIRED
                        else -> result.error = Code.FAILURE
                    }
                    return result.sessionId != null
                } else if ("NameValuePair" == xpp.name && "sessionId" == xpp.getAttributeValue(
                        "",
                        "Name"
                    )
                ) {
                    // If the pair has no Value attribute the id stays null, yet the scan still
                    // ends when the code was already read, as in a reply where the
                    // openSessionResponse tag comes before the pair.
                    result.sessionId = xpp.getAttributeValue("", "Value")
                    return result.error != Code.NOT_SET
                }
            }
            return false

        }
    }
}
