/*
 * Empties the held empty-URI entries, then Glide's memory caches.
 */
package net.evvotec.sip.domain.interactors.main

import com.bumptech.glide.Glide

import net.evvotec.sip.db.contacts.IEmptyUriHolder

class CacheCleaner(
    private val glide: Glide,
    private val emptyUriHolder: IEmptyUriHolder,
) : ICacheCleaner {
    override fun clearCache() {
        emptyUriHolder.clear()
        // Glide requires this call on the main thread.
        glide.clearMemory()
    }
}
