/*
 * Declares no members, so implementing it adds only the type itself.
 */
package com.zenritec.app.ui

interface Tagged5
