/*
 * Gson type token carrying the generic type List<CustomInput?>? so it survives erasure.
 */
package com.zenritec.app.ui

import com.google.gson.reflect.TypeToken
import com.zenritec.app.models.CustomInput

class CustomInputListType: TypeToken<List<CustomInput?>?>() {
}
