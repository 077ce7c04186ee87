package com.zenritec.app.ui

/** How far the security checks trust this device: no threat, a mild one (debugging), a serious one. */
enum class SecurityLevel { CLEAN, SUSPICIOUS, COMPROMISED }
