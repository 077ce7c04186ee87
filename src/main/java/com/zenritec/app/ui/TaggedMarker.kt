/*
 * Empty marker interface that declares no members.
 */
package com.zenritec.app.ui

interface TaggedMarker
