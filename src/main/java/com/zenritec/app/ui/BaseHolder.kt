package com.zenritec.app.ui

/**
 * This sealed class has no members, and its subclasses must share its module and package.
 */
sealed class BaseHolder
