/*
 * Hands a descriptor builder to DescriptorBuilders.applySteps, with ElementBuildStep as the only
 * array step and FinalBuildStep as the last argument.
 */
package com.zenritec.app.ui

object ComponentBuilderAction : (DescriptorDsl.Builder) -> Unit {

    override fun invoke(builder: DescriptorDsl.Builder) {
        DescriptorBuilders.applySteps(builder, arrayOf<Function1<*, *>>(ElementBuildStep), FinalBuildStep)
    }
}
