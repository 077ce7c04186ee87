/*
 * Empty marker interface; implementing it adds only the type.
 */
package com.zenritec.app.ui

interface TagMarker
