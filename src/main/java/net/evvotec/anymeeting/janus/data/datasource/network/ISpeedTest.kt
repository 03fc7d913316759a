/*
 * Declares suspend upload and download tests, each returning an Int.
 */
package net.evvotec.anymeeting.janus.data.datasource.network

interface ISpeedTest {

    suspend fun runUploadTest(fileUrl: String?): Int

    suspend fun runDownloadTest(fileUrl: String?): Int

    companion object

}
