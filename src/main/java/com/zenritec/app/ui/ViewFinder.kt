package com.zenritec.app.ui

import android.content.Context
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.zenritec.app.models.User

/** Reads the user SessionStore saved, and hands it to a screen that fills its views with it. */
object ViewFinder {
    /** The user SessionStore.saveUser stored last (same preferences and key), or null. */
    @JvmStatic
    fun getCurrentUser(context: Context): User? {
        val prefs = context.getSharedPreferences(StringDecoder.decode(8964378823652422020L), Context.MODE_PRIVATE)
        val json = prefs.getString(StringDecoder.decode(8964378776407781764L), null) ?: return null
        return try {
            Gson().fromJson(json, User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Calls [fill] with the stored user, if there is one. */
    @JvmStatic
    fun register(context: Context, fill: (Any?) -> Any?) {
        getCurrentUser(context)?.let { fill(it) }
    }

    @JvmStatic
    fun bind(context: Context, fill: (Any?) -> Any?) = register(context, fill)

    /** A view binding's lookup of a child by id (androidx.viewbinding.ViewBindings). */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** Runs [onBack] on system back while the fragment's view lives. */
    @JvmStatic
    fun setOnBackPressed(fragment: Fragment, onBack: () -> Unit) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) { onBack() }
    }
}
