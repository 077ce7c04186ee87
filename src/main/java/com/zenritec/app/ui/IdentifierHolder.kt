/*
 * Wraps one work generation id in a read-only holder.
 */
package com.zenritec.app.ui

import androidx.work.impl.model.WorkGenerationalId as WorkGenerationId

public class IdentifierHolder(id: WorkGenerationId) {
    public val identifier: WorkGenerationId = id
}
