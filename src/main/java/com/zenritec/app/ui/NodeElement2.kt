/*
 * Describes an AnimatedContentNode by its transition, three optional child animations, enter and
 * exit specs, an enabled check and a layer block. create builds a fresh node from these values,
 * update copies them onto an existing node, and equals and hashCode both cover all eight.
 */
package com.zenritec.app.ui

private class AnimatedContentElement(
    val transition: TransitionState,
    val firstAnimation: ChildAnimation?,
    val secondAnimation: ChildAnimation?,
    val thirdAnimation: ChildAnimation?,
    val enter: EnterSpec,
    val exit: ExitSpec,
    val isEnabled: () -> Boolean,
    val layerBlock: LayerBlock
) : NodeElement<AnimatedContentNode>() {
    override fun create(): AnimatedContentNode {
        return AnimatedContentNode(
            transition,
            firstAnimation,
            secondAnimation,
            thirdAnimation,
            enter,
            exit,
            isEnabled,
            layerBlock
        )
    }

    override fun equals(other: Any?): Boolean {
        // isEnabled is compared by reference, so two separately created lambdas with the same body
        // are unequal; every other value uses equals.
        if (other is AnimatedContentElement) {
            if (other.transition == transition && other.firstAnimation == firstAnimation &&
                other.secondAnimation == secondAnimation && other.thirdAnimation == thirdAnimation &&
                other.enter == enter && other.exit == exit && other.isEnabled === isEnabled &&
                other.layerBlock == layerBlock
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Null animations contribute 0, and each step multiplies by 31 before adding, so field
        // order changes the result.
        var result = transition.hashCode()
        result = 31 * result + (firstAnimation?.hashCode() ?: 0)
        result = 31 * result + (secondAnimation?.hashCode() ?: 0)
        result = 31 * result + (thirdAnimation?.hashCode() ?: 0)
        result = 31 * result + enter.hashCode()
        result = 31 * result + exit.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + layerBlock.hashCode()
        return result
    }

    /**
     * Must set the same eight fields create passes, or an updated node keeps stale values.
     */
    override fun update(node: AnimatedContentNode) {
        node.transition = transition
        node.firstAnimation = firstAnimation
        node.secondAnimation = secondAnimation
        node.thirdAnimation = thirdAnimation
        node.enter = enter
        node.exit = exit
        node.isEnabled = isEnabled
        node.layerBlock = layerBlock
    }
}
