/*
 * Interface that declares no members of its own beyond those of EventPayload.
 */
package com.zenritec.app.ui

interface ControlsHost : EventPayload {
}
