/*
 * Quoting writer whose printQuoted quotes through the parent only when forceQuoting is set, and
 * otherwise prints the value unchanged.
 */
package com.zenritec.app.ui

class OptionalQuotingWriter : QuotingWriter {

    private final val forceQuoting: Boolean

    constructor(writer: OutputWriter, forceQuoting: Boolean) : super(writer) {
        this.forceQuoting = forceQuoting
    }

    override fun printQuoted(value: String) {
        if (this.forceQuoting) {
            super.printQuoted(value)
            return
        }
        this.print(value)
    }

}
