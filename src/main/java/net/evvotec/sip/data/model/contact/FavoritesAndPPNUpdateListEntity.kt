/*
 * Collects a pending list of changes to favorite contacts and primary phone numbers so Gson can
 * serialize it, with each section split into items to add and items to remove. The outer add and
 * remove methods create an AddRemoveCollection on first use and hand the work to it. That
 * collection in turn creates its HashSet on first use, so a section or set that is never touched
 * stays null. hasChanges lets a caller skip an empty list. Because storage is set-based, an item
 * given twice is kept once, as judged by the item's own equals and hashCode.
 */
package net.evvotec.sip.data.model.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FavoritesAndPPNUpdateListEntity {
    @Expose
    @SerializedName("favoriteContacts")
    private var favorites: AddRemoveCollection<FavoriteContactEntity>? = null

    @Expose
    @SerializedName("ppns")
    private var ppns: AddRemoveCollection<PrimaryPhoneEntity>? = null

    /**
     * Holds two independent sets. An item that is added and later removed ends up in both sets,
     * because neither operation looks at the other set.
     */
    class AddRemoveCollection<T> {
        @Expose
        @SerializedName("remove")
        private var removed: MutableSet<T>? = null

        @Expose
        @SerializedName("add")
        private var added: MutableSet<T>? = null

        /**
         * Creates the added set on the first call and stores it back, so later calls reuse the
         * same set.
         */
        fun addItem(item: T) {
            (added ?: HashSet()).run {
                add(item)
                added = this
            }
        }

        fun addItems(items: ArrayList<T>) {
            (added ?: HashSet()).run {
                addAll(items)
                added = this
            }
        }

        /**
         * Counts both sets together and treats a null set as size 0. For example, removed null and
         * added holding two items gives 0 + 2 = 2, so the result is true.
         */
        fun hasEntries(): Boolean {
            return ((removed?.size ?: 0) + (added?.size ?: 0)) > 0
        }

        /**
         * Accepts a FavoriteContactEntity and stores it as T. With generics erased at runtime, the
         * cast does not check the element type.
         */
        fun removeItem(item: FavoriteContactEntity) {
            (removed ?: HashSet()).run {
                add(item as T)
                removed = this
            }
        }

        fun removeItems(items: ArrayList<T>) {
            (removed ?: HashSet()).run {
                addAll(items)
                removed = this
            }
        }

        /**
         * Compares sets through Set equality, so insertion order does not matter and null equals
         * only null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddRemoveCollection<*>) return false

            if (removed != other.removed) return false
            if (added != other.added) return false

            return true
        }

        override fun hashCode(): Int {
            var result = removed?.hashCode() ?: 0
            result = 31 * result + (added?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AddRemoveCollection(removed=$removed, added=$added)"
        }
    }

    /**
     * The section is created before the item is added and then assigned back, so a first call both
     * creates the favorites section and records the favorite.
     */
    fun addFavorite(favorite: FavoriteContactEntity) {
        (favorites ?: AddRemoveCollection()).run {
            addItem(favorite)
            favorites = this
        }
    }

    fun addFavorites(favorites: ArrayList<FavoriteContactEntity>) {
        (this.favorites ?: AddRemoveCollection()).run {
            addItems(favorites)
            // The labeled this is needed because the parameter shadows the field. A bare favorites
            // here would refer to the argument list.
            this@FavoritesAndPPNUpdateListEntity.favorites = this
        }
    }

    fun addPpn(ppn: PrimaryPhoneEntity) {
        (ppns ?: AddRemoveCollection()).run {
            addItem(ppn)
            ppns = this
        }
    }

    fun addPpns(ppns: ArrayList<PrimaryPhoneEntity>) {
        (this.ppns ?: AddRemoveCollection()).run {
            addItems(ppns)
            this@FavoritesAndPPNUpdateListEntity.ppns = this
        }
    }

    /**
     * True only if at least one section exists and holds an add or remove entry. A null section
     * counts as no change.
     */
    fun hasChanges(): Boolean {
        return favorites?.hasEntries() == true || ppns?.hasEntries() == true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesAndPPNUpdateListEntity) return false

        if (favorites != other.favorites) return false
        if (ppns != other.ppns) return false

        return true
    }

    /**
     * Calling this on a fresh list creates a favorites section that holds only a removed set.
     */
    fun removeFavorite(favorite: FavoriteContactEntity) {
        (favorites ?: AddRemoveCollection()).run {
            removeItem(favorite)
            favorites = this
        }
    }

    fun removeFavorites(favorites: ArrayList<FavoriteContactEntity>) {
        (this.favorites ?: AddRemoveCollection()).run {
            removeItems(favorites)
            this@FavoritesAndPPNUpdateListEntity.favorites = this
        }
    }

    fun removePpns(ppns: ArrayList<PrimaryPhoneEntity>) {
        (this.ppns ?: AddRemoveCollection()).run {
            removeItems(ppns)
            this@FavoritesAndPPNUpdateListEntity.ppns = this
        }
    }

    override fun hashCode(): Int {
        var result = favorites?.hashCode() ?: 0
        result = 31 * result + (ppns?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavoritesAndPPNUpdateListEntity(favorites=$favorites, ppns=$ppns)"
    }
}
