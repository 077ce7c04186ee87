/*
 * Format block that appends, in order, ScopeHelpers' leading part, '-', an empty directive, '-'
 * and a zero padding directive. DEFAULT_FORMAT is a shared instance.
 */
package com.zenritec.app.ui

class StructureLambda : Function1<DescriptorDsl.DescriptorDslScope, Unit> {
    override fun invoke(scope: DescriptorDsl.DescriptorDslScope) {
        with(scope) {
            ScopeHelpers.appendLeading(this)
            CharAppender.append(this, '-')
            addEmpty()
            CharAppender.append(this, '-')
            addPadding(PaddingValues.ZERO)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FORMAT: StructureLambda = StructureLambda()
    }
}
