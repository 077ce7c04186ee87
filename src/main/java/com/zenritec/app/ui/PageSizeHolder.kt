/*
 * Holds a page size, wrapped once at construction in a state object, and reports it on request.
 */
package com.zenritec.app.ui

internal class PageSizeHolder(
    pageSize: Int,
    val config: TokenMarker,
) : PageSizeProvider {
    private val sizeLazy =
        ComposeStateFactory.create(PageSizeValue.of(pageSize))

    override fun getPageSize(): Int = sizeLazy.value.pageSize
}
