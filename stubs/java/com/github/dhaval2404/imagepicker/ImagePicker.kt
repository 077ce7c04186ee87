/*
 * Stand-in for ImagePicker (com.github.dhaval2404:imagepicker, not served here): the builder calls the app
 * makes. start() hands the choice to the system's picker (ACTION_GET_CONTENT for the gallery MIME types) and
 * its result comes back to the fragment's onActivityResult as the library's would (RESULT_OK with the
 * image's Uri as data). The library's own crop and compress screens are not part of the stand-in.
 */
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {
    enum class ImageProvider { GALLERY, CAMERA, BOTH }

    class Builder(private val fragment: Fragment) {
        private var mimeTypes: Array<String> = emptyArray()

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder = apply { this.mimeTypes = mimeTypes }

        fun crop(x: Float, y: Float): Builder = this

        fun compress(maxSize: Int): Builder = this

        fun maxResultSize(width: Int, height: Int): Builder = this

        fun setImageProviderInterceptor(interceptor: (ImageProvider) -> Unit): Builder = this

        fun setDismissListener(listener: () -> Unit): Builder = this

        @Suppress("DEPRECATION")
        fun start() = start(REQUEST_CODE)

        @Suppress("DEPRECATION")
        fun start(reqCode: Int) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            if (mimeTypes.isNotEmpty()) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            fragment.startActivityForResult(intent, reqCode)
        }
    }

    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment)
    }
}
