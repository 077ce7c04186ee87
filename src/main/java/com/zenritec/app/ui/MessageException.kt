/*
 * Defines an exception that hands its message unchanged to AppException.
 */
package com.zenritec.app.ui

class MessageException(@NonNullArg message: String) : AppException(message)
