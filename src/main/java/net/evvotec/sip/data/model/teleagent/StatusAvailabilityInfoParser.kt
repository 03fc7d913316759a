/*
 * Converts a status-availability XML reply into a StatusAvailabilityResponse by pulling events
 * until the first StatusAvailabilityInfo element. convert runs the loop and logs parse or read
 * failures. parseStatusAvailabilityInfo copies the CallTransferStatus attribute and sets the error
 * code.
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
class StatusAvailabilityInfoParser(private val xmlPullParserFactory: XmlPullParserFactory) :
    Converter<ResponseBody, ITeleAgentResponse> {

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Profile
    )

    override fun convert(value: ResponseBody): ITeleAgentResponse? {
        val reader = value.charStream()
        // Both fields start null, and that is what comes back when no StatusAvailabilityInfo
        // element is reached.
        val result = StatusAvailabilityResponse()

        reader?.use { stream ->
            try {
                val xpp = xmlPullParserFactory.newPullParser()
                xpp.setInput(stream)
                var eventType = xpp.eventType

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (parseStatusAvailabilityInfo(result, eventType, xpp)) break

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

        // An empty transfer status means the session is no longer valid
        fun parseStatusAvailabilityInfo(
            result: StatusAvailabilityResponse,
            eventType: Int,
            xpp: XmlPullParser
        ): Boolean {
            if (eventType == XmlPullParser.START_TAG) {
                if ("StatusAvailabilityInfo" == xpp.name) {
                    result.ccStatus = xpp.getAttributeValue("", "CallTransferStatus")
                    // A missing or empty attribute sets SESSION_HAS_EXPIRED. A non-empty value
                    // leaves error null instead of setting SUCCESS, so success shows only as a
                    // non-null ccStatus with a null error.
                    if (result.ccStatus == null || result.ccStatus!!.isEmpty()) {
                        result.error = Code.SESSION_HAS_EXPIRED
                    }

                    // Stops at the first matching element whatever its content, so any later
                    // StatusAvailabilityInfo elements are ignored.
                    return true
                }
            }
            return false
        }
    }
}
