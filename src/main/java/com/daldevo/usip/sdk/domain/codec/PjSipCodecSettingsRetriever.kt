package com.daldevo.usip.sdk.domain.codec

import com.daldevo.usip.sdk.domain.model.UCodecSetting
import com.daldevo.usip.sdk.domain.model.UEndpoint
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import org.pjsip.pjsua2.CodecInfoVector2

/**
 * [CodecSettingsRetriever] over the endpoint's codec list: each codec the SDK knows, with the
 * priority the stack gives it now. Codecs the mapper does not know are left out.
 */
class PjSipCodecSettingsRetriever(
    private val endpoint: UEndpoint,
    private val mapper: CodecMapper
) : CodecSettingsRetriever {
    override fun getCodecSettings(): List<UCodecSetting> =
        endpoint.codecEnum2().useAndDelete(CodecInfoVector2::delete) { codecs ->
            codecs.mapNotNull { info ->
                mapper.map(info.codecId)?.let { type -> UCodecSetting(type, info.priority.toInt()) }
            }
        }
}
