/*
 * A callable reference that takes a ViewTagHolder and a SurfaceView that may be null, and passes
 * both to clearVideoSurfaceView. One shared INSTANCE holds the arity, owner class, name and JVM
 * signature.
 */
package com.zenritec.app.ui

import android.view.SurfaceView
import kotlin.jvm.internal.FunctionReferenceImpl

class ClearSurfaceReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<ViewTagHolder, SurfaceView?, Unit> {
    override fun invoke(viewTagHolder: ViewTagHolder, surfaceView: SurfaceView?) {
        viewTagHolder.clearVideoSurfaceView(surfaceView)
    }

    companion object {
        @JvmField
        val INSTANCE = ClearSurfaceReference(
            2, ViewTagHolder::class.java, "clearVideoSurfaceView",
            "clearVideoSurfaceView(Landroid/view/SurfaceView;)V", 0
        )
    }
}
