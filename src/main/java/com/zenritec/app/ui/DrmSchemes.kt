package com.zenritec.app.ui

import java.util.UUID

/** The DRM schemes whose support the app reports to its server, by name and scheme UUID. */
object DrmSchemes {
    @JvmStatic
    val schemes: Map<String, UUID> = linkedMapOf(
        "widevine" to UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"),
        "playready" to UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95"),
        "clearkey" to UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e"),
    )
}
