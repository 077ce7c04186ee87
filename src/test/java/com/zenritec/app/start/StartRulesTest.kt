/*
 * Checks two things the app's start relies on. First, a threat scan turns the mask in the
 * app.threat.mask system property into a security level and a request header. Second, starting the
 * app leaves a UTC key date and a server time offset in shared preferences. One AppServer serves
 * the whole class, and the second test only polls for what the sync stores.
 */
package com.zenritec.app.start

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.security.SecurityManager
import com.zenritec.app.ui.SecurityLevel
import com.zenritec.app.ui.StringDecoder
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppServer

/** The rules the start rests on: the security level from the threat mask, the server time sync. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun securityLevelFollowsTheThreatMask() {
        val levels = listOf("0" to SecurityLevel.CLEAN, "0x41" to SecurityLevel.SUSPICIOUS, "0x08" to SecurityLevel.COMPROMISED)
        try {
            // The loop ends on 0x08, so the header checked after it comes from that last scan:
            // 0x08 xor 0x5A is 0x52, which toHexString gives as "52".
            for ((mask, level) in levels) {
                System.setProperty("app.threat.mask", mask)
                SecurityManager.runThreatScan(0, null)
                // The mask is the assertion message, so a failure names which entry broke.
                assertEquals(mask, level, SecurityManager.level)
            }
            // the header sent with each request: the mask xor 0x5A
            assertEquals(Integer.toHexString(0x08 xor 0x5A), SecurityManager.flagHeader)
        } finally {
            // Cleared even on failure, so later tests in the same JVM do not scan with a leftover
            // mask.
            System.clearProperty("app.threat.mask")
        }
    }

    @Test
    fun appStartStoresTheServerTimeOffsetAndKeyDate() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val keyDates = context.getSharedPreferences("server_time_prefs", Context.MODE_PRIVATE)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper so callbacks the sync posts there can run.
        while (keyDates.getString("last_key_date", null) == null) {
            if (System.currentTimeMillis() > end) fail("the time sync stored no key date")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), keyDates.getString("last_key_date", null))
        val appPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val offset = appPrefs.getLong(StringDecoder.decode(8964377303233999236L), Long.MIN_VALUE)
        // Math.abs lets the offset lie on either side of zero, as the server's clock may run ahead
        // of or behind the device's.
        assertTrue("offset $offset", Math.abs(offset) < 5_000)
    }
}
