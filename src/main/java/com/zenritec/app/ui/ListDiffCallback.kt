/*
 * Compares an old list, held in an adapter, state object or ArrayList chosen by kind, with a new
 * list, and answers the size, identity, content and payload questions for that pair. Each override
 * switches on kind and casts oldState and newState to the types that kind expects, so kind must
 * match the objects passed in; a mismatch or a null state fails at the cast. Identity keys differ
 * per kind, contents use ==, and kind 3 hands every comparison to newRow.k.
 */
package com.zenritec.app.ui

import androidx.leanback.widget.c
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.GamePlatformResponse
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.models.TransactionHistory
import com.zenritec.plugin.api.BannerItem
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.OperatingItem

// kind selects which pair of old and new lists is compared
internal class ListDiffCallback private constructor(
    private val kind: Int,
    private val oldState: Any?,
    private val newState: Any?,
) : ViewModelScopeKt() {
    /**
     * Public entry for every kind whose new side is a list; kind 3 needs the row constructor
     * below, since its branches cast newState to c.
     */
    constructor(kind: Int, oldState: Any?, newState: List<*>?) : this(kind, oldState, newState as Any?)

    /**
     * Takes the new row first and the old items second, and always selects kind 3.
     */
    constructor(newRow: c, oldItems: ArrayList<*>) : this(3, oldItems, newRow)

    /**
     * Old sizes come from the items of the holder kind selects, except kind 3, which reads the
     * ArrayList directly; any kind outside 0 to 7, such as 8 or -1, is treated as transaction
     * history.
     */
    override fun getOldListSize(): Int {
        return when (kind) {
            0 -> (oldState as CategoryAdapter).items.size
            1 -> (oldState as ChannelAdapter).items.size
            2 -> (oldState as GamePlatformAdapter).items.size
            3 -> (oldState as ArrayList<*>).size
            4 -> (oldState as BannerState).items.size
            5 -> (oldState as MovieAdapter).items.size
            6 -> (oldState as MovieListAdapter).items.size
            7 -> (oldState as ListAdapter).items.size
            else -> (oldState as TransactionHistoryState).items.size
        }
    }
    /**
     * New sizes come from the passed list, except kind 3, which counts newRow.g, and kind 4, whose
     * new side must be an ArrayList.
     */
    override fun getNewListSize(): Int {
        return when (kind) {
            0 -> (newState as List<*>).size
            1 -> (newState as List<*>).size
            2 -> (newState as List<*>).size
            3 -> (newState as c).g.size
            4 -> (newState as ArrayList<*>).size
            5 -> (newState as List<*>).size
            6 -> (newState as List<*>).size
            7 -> (newState as List<*>).size
            else -> (newState as List<*>).size
        }
    }
    /**
     * Items match by id for kinds 0, 1, 2, 7 and the fallback, by title for 5 and 6, and by image
     * URL for banners.
     */
    override fun areItemsTheSame(oi: Int, ni: Int): Boolean {
        return when (kind) {
            0 -> {
                val oldId = ((oldState as CategoryAdapter).items[oi] as CategoryTV).id
                val newId = ((newState as List<*>)[ni] as CategoryTV).id
                oldId == newId
            }
            1 -> {
                val oldId = ((oldState as ChannelAdapter).items[oi] as ChannelByCategory).id
                val newId = ((newState as List<*>)[ni] as ChannelByCategory).id
                oldId == newId
            }
            2 -> {
                val oldId = ((oldState as GamePlatformAdapter).items[oi] as GamePlatformResponse).id
                val newId = ((newState as List<*>)[ni] as GamePlatformResponse).id
                oldId == newId
            }
            3 -> {
                val oldItem = (oldState as ArrayList<*>)[oi] as RowItem
                val newRow = newState as c
                val newItem = newRow.g[ni] as RowItem
                // Kind 3 has no key of its own; newRow.k decides.
                newRow.k.areItemsTheSame(oldItem, newItem)
            }
            4 -> {
                val oldItem = (oldState as BannerState).items[oi] as BannerItem
                // Two banners with the same image URL count as the same item even if other fields
                // differ, leaving that difference to areContentsTheSame.
                val newUrl = ((newState as ArrayList<*>)[ni] as BannerItem).image.url
                oldItem.image.url == newUrl
            }
            5 -> {
                // Entries may be null: two nulls match, and a null entry also matches an item
                // whose title is null, since both sides then evaluate to null.
                val oldItem = (oldState as MovieAdapter).items[oi] as MovieSubject?
                val newItem = (newState as List<*>)[ni] as MovieSubject?
                oldItem?.title == newItem?.title
            }
            6 -> {
                val oldItem = (oldState as MovieListAdapter).items[oi] as OperatingItem
                val newItem = (newState as List<*>)[ni] as OperatingItem
                oldItem.title == newItem.title
            }
            7 -> {
                val oldItem = (oldState as ListAdapter).items[oi] as PaymentPackage?
                val newItem = (newState as List<*>)[ni] as PaymentPackage?
                oldItem?.id == newItem?.id
            }
            else -> {
                val oldItem = (oldState as TransactionHistoryState).items[oi] as TransactionHistory?
                val newItem = (newState as List<*>)[ni] as TransactionHistory?
                oldItem?.id == newItem?.id
            }
        }
    }
    /**
     * Contents compare with ==, so they rely on the equals of each item type; kind 3 again defers
     * to newRow.k.
     */
    override fun areContentsTheSame(oi: Int, ni: Int): Boolean {
        return when (kind) {
            0 -> (oldState as CategoryAdapter).items[oi] == (newState as List<*>)[ni]
            1 -> (oldState as ChannelAdapter).items[oi] == (newState as List<*>)[ni]
            2 -> (oldState as GamePlatformAdapter).items[oi] == (newState as List<*>)[ni]
            3 -> {
                val oldItem = (oldState as ArrayList<*>)[oi] as RowItem
                val newRow = newState as c
                val newItem = newRow.g[ni] as RowItem
                newRow.k.areContentsTheSame(oldItem, newItem)
            }
            4 -> (oldState as BannerState).items[oi] == (newState as ArrayList<*>)[ni]
            5 -> (oldState as MovieAdapter).items[oi] == (newState as List<*>)[ni]
            6 -> (oldState as MovieListAdapter).items[oi] == (newState as List<*>)[ni]
            7 -> (oldState as ListAdapter).items[oi] == (newState as List<*>)[ni]
            else -> (oldState as TransactionHistoryState).items[oi] == (newState as List<*>)[ni]
        }
    }
    /**
     * Only kind 3 supplies its own payload, from newRow.k; all other kinds return whatever the
     * superclass gives.
     */
    override fun getChangePayload(oi: Int, ni: Int): Any? {
        return when (kind) {
            3 -> {
                val oldItem = (oldState as ArrayList<*>)[oi] as RowItem
                val newRow = newState as c
                val newItem = newRow.g[ni] as RowItem
                newRow.k.getChangePayload(oldItem, newItem)
            }
            else -> super.getChangePayload(oi, ni)
        }
    }
}
