/*
 * Collects the chooser's view-model events by flowKind: 0 and 2 feed primaryEvents and
 * secondaryEvents to PackageChooserCollector modes 0 and 1, while 1 and every other kind rerun
 * kind 0 or 2 respectively inside repeatOnState with STARTED.
 */
package com.zenritec.app.ui

import com.zenritec.app.screens.activities.billing.packageChooser

class PackageChooserCollector2(val chooser: packageChooser, val flowKind: Int) {
    suspend fun collect() {
        when (flowKind) {
            0 -> {
                chooser.viewModel.primaryEvents.collect(PackageChooserCollector(chooser, 0))
            }

            1 -> {
                LifecycleUtils.repeatOnState(chooser, LifecycleState.STARTED) {
                    PackageChooserCollector2(chooser, 0).collect()
                }
            }

            2 -> {
                chooser.viewModel.secondaryEvents.collect(PackageChooserCollector(chooser, 1))
            }

            else -> {
                LifecycleUtils.repeatOnState(chooser, LifecycleState.STARTED) {
                    PackageChooserCollector2(chooser, 2).collect()
                }
            }
        }
    }
}
