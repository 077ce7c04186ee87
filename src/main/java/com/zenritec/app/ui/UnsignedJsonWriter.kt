/*
 * Writes signed integer types as their unsigned decimal value. When forceQuoting is set, the
 * number is written as a quoted string instead of a bare number.
 */
package com.zenritec.app.ui

class UnsignedJsonWriter(
    writer: OutputWriter,
    private val forceQuoting: Boolean,
) : QuotingWriter(writer) {
    /**
     * For example, Byte -1 becomes "255" and Int -1 becomes "4294967295".
     */
    override fun print(value: Byte) = if (forceQuoting) printQuoted(value.toUByte().toString()) else print(value.toUByte().toString())
    override fun print(value: Int) = if (forceQuoting) printQuoted(value.toUInt().toString()) else print(value.toUInt().toString())
    override fun print(value: Short) = if (forceQuoting) printQuoted(value.toUShort().toString()) else print(value.toUShort().toString())
    override fun print(value: Long) = if (forceQuoting) printQuoted(value.toULong().toString()) else print(value.toULong().toString())
}
