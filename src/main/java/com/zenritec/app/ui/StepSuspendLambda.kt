package com.zenritec.app.ui

/** Runs [steps] in order through [handler], passing each step's index; steps of the first kind are skipped. */
suspend fun runSteps(steps: Array<DialStep>, handler: Dispatcher, output: TaskRunner?) {
    steps.forEachIndexed { index, step ->
        when (step.ordinal) {
            0 -> Unit
            1 -> Dispatcher.processStep(handler, output, index)
            2 -> Dispatcher.completeStep(handler, output, index)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
