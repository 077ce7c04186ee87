package com.zenritec.app.ui

/**
 * Adds nothing beyond ParentHolder and gives these items their own type.
 */
interface ParentedItem : ParentHolder
