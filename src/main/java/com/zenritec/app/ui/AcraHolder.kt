package com.zenritec.app.ui

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import org.acra.ACRA
import org.acra.ErrorReporter
import org.acra.config.CoreConfigurationBuilder
import org.acra.log.ACRALog
import org.acra.reporter.ErrorReporterImpl

/**
 * ACRA's entry point as App.attachBaseContext uses it (its init, inlined): the log and its tag, whether
 * this is ACRA's sender process, and the installed error reporter (ACRA's own static reporter, which
 * ACRA.getErrorReporter() returns).
 */
object AcraHolder {
    @JvmStatic
    val logTag: String get() = ACRA.LOG_TAG

    @JvmStatic
    val log: ACRALog get() = ACRA.log

    @JvmStatic
    fun isSenderProcess(): Boolean = ACRA.isACRASenderServiceProcess()

    @JvmStatic
    var errorReporter: ErrorReporter
        get() = ACRA.errorReporter
        set(value) {
            ACRA::class.java.getDeclaredField("errorReporter").apply { isAccessible = true }.set(null, value)
        }
}

/** The handler of ACRA's stand-in reporter (its StubCreator's): every call does nothing. */
class ErrorReporterHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        if (ACRA.DEV_LOGGING) ACRA.log.w(ACRA.LOG_TAG, "ErrorReporter#${method?.name} called after ACRA#init was called again")
        return null
    }
}

/** Which of the builder's settings were left at their default (the builder's own bit field, as its build() reads it). */
val CoreConfigurationBuilder.defaultsMask: Int
    get() = CoreConfigurationBuilder::class.java.getDeclaredField("_defaultsBitField0")
        .apply { isAccessible = true }.getInt(this)

/** The uncaught-exception handler that the reporter replaced (restored when ACRA is set up again). */
val ErrorReporterImpl.defaultExceptionHandler: Thread.UncaughtExceptionHandler?
    get() = ErrorReporterImpl::class.java.getDeclaredField("defaultExceptionHandler")
        .apply { isAccessible = true }.get(this) as Thread.UncaughtExceptionHandler?
