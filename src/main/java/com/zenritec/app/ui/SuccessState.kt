/*
 * The successful outcome of an image load, holding its painter and result.
 */
package com.zenritec.app.ui

data class SuccessState(
    override val painter: ImagePainter,
    val result: LoadedImageResult,
) : Strategy() {
    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
