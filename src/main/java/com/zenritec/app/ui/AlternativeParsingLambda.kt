package com.zenritec.app.ui

/** Alternative parsing branch that accepts the literal "z". */
object AlternativeParsingLambda : Function1<FormatBuilder.WithOffset, Unit> {

    /**
     * Appends only the single literal "z" to the builder.
     */
    override fun invoke(builder: FormatBuilder.WithOffset) {
        builder.chars("z")
    }
}
