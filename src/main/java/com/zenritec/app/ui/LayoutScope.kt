/*
 * Combines ParentScope and MeasureDensity into one interface with no members of its own.
 */
package com.zenritec.app.ui

interface LayoutScope:ParentScope,MeasureDensity
