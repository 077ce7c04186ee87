package com.zenritec.app.ui

/**
 * Marker type that adds no members to ScopedStateBase.
 */
interface ScopedStateOwner : ScopedStateBase
