/*
 * Creates media3 HTTP data sources with 30 second connect and read timeouts and attaches a bearer
 * Authorization header built from the current scope.voice access token.
 */
package net.evvotec.sip.utils.io.sound

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import net.evvotec.sip.CallScapeApp

@UnstableApi
class UHttpSourceFactory : HttpDataSource.Factory {

    private val dataSourceFactory = DefaultHttpDataSource.Factory()
        .setConnectTimeoutMs(30000)
        .setReadTimeoutMs(30000)

    /**
     * The token is fetched again for every data source, so later sources pick up a renewed token.
     */
    override fun createDataSource(): HttpDataSource {
        val headers = LinkedHashMap<String, String>()
        headers["Authorization"] =
            "Bearer ${CallScapeApp.appComponent.tokenProvider().getToken("scope.voice")?.accessToken}"
        dataSourceFactory.setDefaultRequestProperties(headers)
        return dataSourceFactory.createDataSource()
    }

    /**
     * Passes the properties to the wrapped factory and returns this wrapper so calls can be
     * chained.
     */
    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
        dataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }
}
