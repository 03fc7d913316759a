package net.evvotec.anymeeting.janus.data.model.settings

data class E2eeState(
    // E2EE encryption key
    val key: String?,

    // E2EE key salt
    val salt: String? = null
) {
    /**
     * True only when a salt is set and the key is not.
     */
    fun hasOnlySalt(): Boolean = key == null && salt != null
}
