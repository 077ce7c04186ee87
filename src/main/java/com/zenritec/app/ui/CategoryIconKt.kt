/*
 * Builds a filled material icon from three shapes on first read and caches it in _category, so
 * later reads return that same ImageVector.
 */
package com.zenritec.app.ui

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

public val Category: ImageVector
    get() {
        if (_category != null) {
            return _category!!
        }
        _category = materialIcon(name = "Filled.Category") {
            materialPath {
                // Triangle: apex (12,2), down to (6.5,11), across to (17.5,11), closed.
                moveTo(12.0f, 2.0f)
                lineToRelative(-5.5f, 9.0f)
                horizontalLineToRelative(11.0f)
                close()
            }
            materialPath {
                // Steps to (13,17.5); two half-circle arcs 9 units wide make a full circle of
                // radius 4.5 centred at (17.5,17.5).
                moveTo(17.5f, 17.5f)
                moveToRelative(-4.5f, 0.0f)
                arcToRelative(4.5f, 4.5f, 0.0f, true, true, 9.0f, 0.0f)
                arcToRelative(4.5f, 4.5f, 0.0f, true, true, -9.0f, 0.0f)
            }
            materialPath {
                // Square, 8 by 8, from (3,13.5) to (11,21.5).
                moveTo(3.0f, 13.5f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(8.0f)
                horizontalLineTo(3.0f)
                close()
            }
        }
        return _category!!
    }

@JvmField
var _category: ImageVector? = null
