package net.evvotec.sip.domain.repository.device

interface IPowerRepository {
    fun isPowerSaveEnabled(source: String): Boolean
}
