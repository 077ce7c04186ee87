/*
 * Renders by delegating to the RenderTarget in slot 0. Params are wrapped in a DetectorState when
 * slot 1 holds a positive size, and a non-null state is wrapped in a TypedHolder together with the
 * layout.
 */
package com.zenritec.app.ui

class DefaultRenderer : ElementRenderer(objectCount = 2) {

    override fun render(
        args: CharChunk,
        params: Params,
        layout: Layout2,
        canvas: Canvas3,
        state: State?,
    ) {
        val sizeHolder = args.slot(1) as SizeHolder?
        val i = sizeHolder?.value ?: 0
        val r = args.slot(0) as RenderTarget
        val rParams: Params
        if (i > 0) {
            rParams = DetectorState(params, i)
        } else {
            rParams = params
        }
        r.draw(rParams, layout, canvas, if (state != null) TypedHolder(10, state, layout) else null)
    }

    companion object {
        val DEFAULT = DefaultRenderer()
    }
}
