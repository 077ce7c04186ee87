/*
 * Re-exposes MediaEvents.Listener as its own interface type, adding no members.
 */
package com.zenritec.app.ui

interface MediaEventListener : MediaEvents.Listener
