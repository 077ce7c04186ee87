/*
 * Builds the chevron-right vector icon on first access and caches it for later reads.
 */
package com.zenritec.app.ui

public object ChevronRightIcons {
    private var _chevronRight: VectorIcon? = null

    public val ChevronRight: VectorIcon
        get() = _chevronRight ?: run {
            val dpCompanion = DpValue.Companion
            val builder = VectorIcon.Builder("Filled.ChevronRight", 24f, 24f, 24f, 24f, autoMirror = false)
            val emptyPath = EmptyPathData.nodes
            val brush = SolidFill(Colors.fillColor)
            // The path sits in a 24 by 24 viewport: (10,6) to (8.59,7.41) to (13.17,12). Relative
            // steps reach (8.59,16.59), then it goes to (10,18) and (16,12) and closes.
            VectorIcon.Builder.addFilledPath(
                builder,
                arrayListOf(
                    PathMove(10f, 6f),
                    PathLine(8.59f, 7.41f),
                    PathLine(13.17f, 12f),
                    PathRelativeLine(-4.58f, 4.59f),
                    PathLine(10f, 18f),
                    PathRelativeLine(6f, -6f),
                    PathClose.instance
                ),
                brush,
                StrokeDefaults.defaultJoin
            )
            val vector = builder.build()
            // Later reads of ChevronRight return this cached instance.
            _chevronRight = vector
            vector
        }
}
