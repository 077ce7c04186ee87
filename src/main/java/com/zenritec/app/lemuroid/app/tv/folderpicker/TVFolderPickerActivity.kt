/*
 * A folder browser built from plain views for remote navigation. show rebuilds the list for a
 * folder: a ".." entry when it has a parent, then its visible subfolders sorted by lower-cased
 * name. The Select button returns the folder being shown as an absolute path in the result. That
 * folder is saved in the instance state so recreation reopens the same place.
 */
package com.zenritec.app.lemuroid.app.tv.folderpicker

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import java.io.File

/** A folder browser for the remote: opens folders, goes up, and returns the folder in use. */
class TVFolderPickerActivity : RetrogradeActivity() {
    private lateinit var current: File
    private lateinit var list: LinearLayout
    private lateinit var path: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result key is reused as the state key; a fresh start begins at external storage's
        // root.
        current = savedInstanceState?.getString(RESULT_DIRECTORY_PATH)?.let { File(it) } ?: Environment.getExternalStorageDirectory()
        path = TextView(this).apply { textSize = 18f; setPadding(16, 16, 16, 16) }
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val select = Button(this).apply {
            text = getString(R.string.lemuroid_tv_folder_picker_select)
            setOnClickListener {
                // Returns the folder being shown, not a chosen child, so the user opens the ROM
                // folder and then presses Select.
                setResult(RESULT_OK, Intent().putExtra(RESULT_DIRECTORY_PATH, current.absolutePath))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(path)
            addView(select)
            addView(ScrollView(context).apply { addView(list) })
        })
        show(current)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, recreation would jump back to the storage root.
        outState.putString(RESULT_DIRECTORY_PATH, current.absolutePath)
    }

    private fun show(folder: File) {
        current = folder
        path.text = folder.absolutePath
        list.removeAllViews()
        // The storage root has no parent, so there is no ".." entry there.
        folder.parentFile?.let { parent -> list.addView(entry("..") { show(parent) }) }
        // listFiles returns null for an unreadable folder, and then only ".." is shown. Plain
        // files and hidden folders are left out.
        folder.listFiles { f -> f.isDirectory && !f.isHidden }?.sortedBy { it.name.lowercase() }?.forEach { child ->
            list.addView(entry(child.name) { show(child) })
        }
    }

    private fun entry(label: String, onClick: () -> Unit) = Button(this).apply { text = label; setOnClickListener { onClick() } }

    companion object {
        const val RESULT_DIRECTORY_PATH = "RESULT_DIRECTORY_PATH"
    }
}
