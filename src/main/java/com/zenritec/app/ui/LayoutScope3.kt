/*
 * Declares an interface that adds no members to LayoutScopeBase.
 */
package com.zenritec.app.ui

interface LayoutScope3 : LayoutScopeBase
