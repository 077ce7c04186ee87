package com.zenritec.app.ui

/**
 * This API isn't used by any API and will be removed in the future
 */
@Deprecated(
    message = "This function is not being used by any APIs. API is now deprecated and will be removed",
)
/**
 * This interface declares no members.
 */
interface LegacyApi
