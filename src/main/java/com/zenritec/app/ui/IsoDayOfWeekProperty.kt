/*
 * Gives get and set access to DateFieldsHolder.isoDayOfWeek through one shared instance. Each call
 * casts the receiver to DateFieldsHolder.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.MutablePropertyReference1Impl

class IsoDayOfWeekProperty(ownerClass: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(ownerClass, name, signature, flags) {

        override fun get(receiver: Any?): Any? {
            return (receiver as DateFieldsHolder).isoDayOfWeek
        }

        /**
         * A null value clears the field. A receiver or non-null value of another type fails the
         * cast.
         */
        override fun set(receiver: Any?, value: Any?) {
            (receiver as DateFieldsHolder).isoDayOfWeek = value as Int?
        }

        companion object {
            @JvmField
            val instance = IsoDayOfWeekProperty(
                DateFieldsHolder::class.java,
                "isoDayOfWeek",
                "getIsoDayOfWeek()Ljava/lang/Integer;",
                0
            )
        }
    }
