/*
 * Marker interface that adds no members to ListenerBase.
 */
package com.zenritec.app.ui

interface PluginEventListener : ListenerBase
