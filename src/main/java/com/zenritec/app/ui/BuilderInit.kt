/*
 * Stateless singleton function that prepares a builder by adding type arguments, then the default
 * user agent.
 */
package com.zenritec.app.ui

/**
 * Reusable [DescriptorDsl.Builder] initialization action.
 */
public object BuilderInit : (DescriptorDsl.Builder) -> Unit {
    override fun invoke(builder: DescriptorDsl.Builder) {
        builder.addTypeArgs()
        builder.addDefaultUserAgent()
    }
}
