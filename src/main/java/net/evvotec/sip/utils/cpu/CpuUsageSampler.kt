/*
 * Holds a logger created on first use, and once per class load reads the configured CPU count and
 * clock ticks per second through sysconf.
 */
package net.evvotec.sip.utils.cpu

import android.system.Os
import android.system.OsConstants
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class CpuUsageSampler {
    private val logger by lazyLogger(AppSoftwareLevel.Utils, AppFeature.Common)

    companion object {
        private val CPU_COUNT = Os.sysconf(OsConstants._SC_NPROCESSORS_CONF)
        private val CLOCK_TICKS_PER_SECOND = Os.sysconf(OsConstants._SC_CLK_TCK)
    }
}
