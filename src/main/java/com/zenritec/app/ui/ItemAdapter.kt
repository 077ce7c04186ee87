/*
 * Lists the account's linked devices, one row each with manufacturer, model, a TV marker and
 * last-active text; the caller fills items and sets listener, and a tap on a row hands that row's
 * device to listener.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.app.models.Devices

/** The account's linked devices (acctset_item_linked_device); a tapped device goes to [listener]. */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {
    /**
     * Assigning a new list calls no notify method here, so rows redraw only once the caller
     * notifies the adapter.
     */
    var items: List<Devices> = emptyList()
    var listener: ((Devices) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val model: TextView = view.findViewById(R.id.device_model)
        val lastActive: TextView = view.findViewById(R.id.device_last_active)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.acctset_item_linked_device, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = items[position]
        // For a device with is_tv true the text reads manufacturer, a space, model and then "
        // (TV)"; otherwise nothing follows the model.
        holder.model.text = device.device_manufacturer + " " + device.device_model + if (device.is_tv) " (TV)" else ""
        holder.lastActive.text = device.last_active
        // listener is read when the tap happens, so one set after binding still applies; while it
        // is null a tap does nothing.
        holder.itemView.setOnClickListener { listener?.invoke(device) }
    }
}
