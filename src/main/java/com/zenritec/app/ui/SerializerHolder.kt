/*
 * Returns SerializableDataSerializer as SerializableData's KSerializer. The private constructor
 * blocks outside instantiation.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.et7
import kotlinx.serialization.KSerializer

public class SerializerHolder private constructor() {

    @et7
    public fun serializer(): KSerializer<SerializableData> = SerializableDataSerializer
}
