/*
 * Decides how a serialized container is walked. switchMode maps a descriptor kind to a
 * StructureMode. For maps it defers to selectMapMode, which uses carrierDescriptor to unwrap the
 * key type before choosing between object-style and list-style handling.
 */
package com.zenritec.app.ui

import kotlinx.serialization.descriptors.SerialDescriptor

object MapModeSupport {
    /**
     * 展开内联链到底层载体描述符。
     * 上下文类型按模块中登记的序列化器解析，找不到时保持原描述符。
     */
    fun carrierDescriptor(
        descriptor: SerialDescriptor,
        module: SerializersModule,
    ): SerialDescriptor = when {
        // A contextual descriptor is replaced by the descriptor of the serializer registered in
        // the module, then unwrapped again. This lets a contextual key backed by an inline class
        // still reach its scalar carrier.
        descriptor.kind == ContextualKind -> {
            val c = descriptor.getSerialClass()
            c?.let { module.getSerializer(it) }?.descriptor
                ?.let { carrierDescriptor(it, module) }
                ?: descriptor
        }
        descriptor.isInline -> carrierDescriptor(descriptor.getElementDescriptor(0), module)
        else -> descriptor
    }

    /**
     * 按键的载体类型选择 Map 的处理方式：基本类型或枚举键按键值对对象处理，
     * 否则在允许结构化键时按数组处理，不允许时抛错。
     */
    fun <T, R1 : T, R2 : T> selectMapMode(
        ug: SerialContext,
        mapDescriptor: SerialDescriptor,
        ifMap: () -> R1,
        ifList: () -> R2,
    ): T {
        // Element 0 of a map descriptor is the key, so only the key type decides the mode.
        val carrier = carrierDescriptor(mapDescriptor.getElementDescriptor(0), ug.serializersModule)
        val kind = carrier.kind

        if (kind is ScalarKind || kind == EnumKind) return ifMap()

        // A structured key, such as a class, is rejected here unless the configuration allows it.
        // When allowed, the map falls through to list handling.
        if (!ug.configuration.allowStructuredMapKeys) {
            throw InvalidKeyKindException(carrier)
        }
        return ifList()
    }

    /**
     * 容器运行模式（LIST / MAP / POLY_OBJ / OBJ）。
     */
    fun switchMode(
        ug: SerialContext,
        desc: SerialDescriptor,
    ): StructureMode = when (desc.kind) {
        is PolyKind -> StructureMode.POLY_OBJ
        ListKind -> StructureMode.LIST
        MapKind -> selectMapMode(ug, desc, { StructureMode.MAP }, { StructureMode.LIST })
        else -> StructureMode.OBJ
    }
}
