/*
 * Action bound to a ClickableNode that does one of two things, chosen by kind. Kind 0 refreshes
 * the node's indication factory from LocalIndication and returns Unit. Any other kind runs the
 * node's click and returns true.
 */
package com.zenritec.app.ui

class NodeAction(
    val node: ClickableNode,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val c = kind
        val f = node
        when (c) {
            0 -> {
                val companion = ClickableNode
                val isi = BoxLayout.currentValueOf(f, LocalIndication.local)
                // A provider that is not an IndicationNodeFactory is only reported through the
                // warning log before the assignment below.
                if (isi !is IndicationNodeFactory) {
                    DebugLogger.warn(
                        "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: $isi"
                    )
                }
                val isiNf = f.indicationNodeFactory
                f.indicationNodeFactory = isi as IndicationNodeFactory
                // The indication is rebuilt only when an earlier factory existed and differs from
                // the new one. An existing indication is disposed first; when there is none yet,
                // the rebuild runs only if the node is not lazy about its indication.
                if (isiNf != null && isi != isiNf) {
                    val tn = f.activeIndication
                    if (tn != null || !f.lazyIndication) {
                        if (tn != null) {
                            f.disposeIndication(tn)
                        }
                        f.activeIndication = null
                        f.updateIndication()
                    }
                }
                return Unit
            }
            else -> {
                f.onClick()
                return true
            }
        }
    }
}
