/*
 * Gson type token that keeps the generic type List<Any> available at runtime.
 */
package com.zenritec.app.ui

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Any>>()
