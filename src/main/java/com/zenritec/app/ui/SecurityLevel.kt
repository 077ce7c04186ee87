package com.zenritec.app.ui

/** How far the device's checks trust it: CLEAN, SUSPICIOUS (debugging, installer) or COMPROMISED (signature, hooks). */
enum class SecurityLevel { CLEAN, SUSPICIOUS, COMPROMISED }
