/*
 * Redeclares ValueMapper's two nullable conversions between Object and Field types.
 */
package com.zenritec.app.ui

interface ValueMapper2<Object, Field> : ValueMapper<Object, Field> {

    override fun convertFrom(value: Field?): Object?

    override fun convertTo(value: Object?): Field?
}
