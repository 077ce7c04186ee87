/*
 * Holder with a private constructor whose serializer() returns ResponseModelSerializer for
 * ResponseModel.
 */
package com.zenritec.app.ui

import kotlinx.serialization.KSerializer

class ResponseCompanion private constructor() {
    fun serializer(): KSerializer<ResponseModel> = ResponseModelSerializer
}
