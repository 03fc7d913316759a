/*
 * Converts an XML response body into a CommonResponse by streaming it through a pull parser until
 * the first ErrorCode element. convert drives the event loop and hands each event to
 * parseErrorCode, which maps the element text to a Code and tells the loop to stop.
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
class CommonResponseParser(private val xmlPullParserFactory: XmlPullParserFactory) :
    Converter<ResponseBody, ITeleAgentResponse> {

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Profile
    )

    override fun convert(value: ResponseBody): ITeleAgentResponse? {
        val reader = value.charStream()
        // Starts with a null error, which the caller gets back when the body has no ErrorCode
        // element or fails to parse before one is read.
        val result = CommonResponse(null)

        reader?.use { stream ->
            try {
                val xpp = xmlPullParserFactory.newPullParser()
                xpp.setInput(stream)
                var eventType = xpp.eventType

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (parseErrorCode(result, eventType, xpp)) break

                    eventType = xpp.next()
                }
            } catch (e: XmlPullParserException) {
                // Parse and read failures are logged and swallowed, so convert still returns the
                // result with whatever error was set before the failure.
                logger.logThrowable(e, null)
            } catch (e: IOException) {
                logger.logThrowable(e, null)
            }
        }

        return result
    }

    companion object {
        // Returns true once the ErrorCode element has been read into the result
        fun parseErrorCode(result: CommonResponse, eventType: Int, xpp: XmlPullParser): Boolean {
            // Matches the tag name case-sensitively, then steps one event forward to read the
            // element's text: Success maps to SUCCESS, SessionHasExpired to SESSION_HAS_EXPIRED,
            // and any other text, including null, to FAILURE.
            if (eventType == XmlPullParser.START_TAG && "ErrorCode" == xpp.name) {
                xpp.next()
                val value = xpp.text
                result.error = when (value) {
                    "Success" -> Code.SUCCESS
                    "SessionHasExpired" -> Code.SESSION_HAS_EXPIRED
                    else -> Code.FAILURE
                }
                return true
            }
            return false
        }
    }
}
