/*
 * Declares an empty interface; implementing it adds no members.
 */
package com.zenritec.app.ui

interface Flagged
