/*
 * Holds a parser structure and a position together with the source input, which is exposed as an
 * untyped Any?.
 */
package com.zenritec.app.ui

class ParserHolder(
    source: ParserInput?,
    val parserStructure: ChainedOperations,
    val position: Int,
) {
    val source: Any? = source
}
