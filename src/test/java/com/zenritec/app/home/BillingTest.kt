/*
 * Drives the package purchase flow against the stub server. Each test signs in an account, hosts
 * one destination of the home navigation graph and works its views. It then checks both the screen
 * and the transactions the server recorded through BillingRoutes.state. Transactions can also be
 * made directly through TransactionRepository, and BillingRoutes.markPaid marks one as paid.
 */
package com.zenritec.app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.screens.activities.billing.ConfirmPaymentSheet
import com.zenritec.app.screens.activities.billing.PayPackage
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.TransactionRepository
import com.zenritec.app.ui.safeApiCall
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppServer
import stubserver.BillingRoutes

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * JUnit builds one instance per test method, so each test gets its own stub server, and stop
     * shuts it down afterwards.
     */
    private val server: AppServer = HomeTestSupport.start()

    @After
    fun stop() = server.stop()

    @Test
    fun choosePackageConfirmAndPayByQrWithItsCountdown() {
        HomeTestSupport.signIn(server, "dewi@example.com")
        val (activity, nav) = HomeTestSupport.host(R.id.navigation_choosepakcage)
        val list = activity.findViewById<RecyclerView>(R.id.package_rv)
        // Three rows means the package list has arrived from the server.
        waitFor { list.childCount == 3 }
        assertTrue(HomeTestSupport.texts(list).contains("Premium 90 days"))
        // The confirm button stays hidden until a package is picked.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.confirmPackage).visibility)

        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.confirmPackage).performClick()
        val chooser = nav.childFragmentManager.primaryNavigationFragment!!
        // The confirm sheet belongs to the chooser fragment, not the activity, so it is looked up
        // by tag in that fragment's child manager. Waiting for its view makes sure it has been
        // shown.
        waitFor { (chooser.childFragmentManager.findFragmentByTag("BottomSheetDialogCreatePayment") as ConfirmPaymentSheet?)?.view != null }
        val sheet = chooser.childFragmentManager.findFragmentByTag("BottomSheetDialogCreatePayment") as ConfirmPaymentSheet
        // No-break spaces and a ",00" fraction are removed so the check does not depend on how
        // Rupiah is formatted; "Rp 129.000,00" with a no-break space becomes "Rp129.000".
        assertEquals("Rp129.000", sheet.requireView().findViewById<android.widget.TextView>(R.id.total_payment).text.toString().replace("\u00a0", "").replace(",00", ""))
        sheet.requireView().findViewById<View>(R.id.createPayment).performClick()
        // The server made an unpaid transaction; the pay screen shows its QR and counts down to its expiry.
        waitFor { nav.childFragmentManager.primaryNavigationFragment is PayPackage && activity.findViewById<View?>(R.id.imageCode) != null }
        val texts = HomeTestSupport.texts(activity.findViewById<View>(R.id.expiry_time).rootView)
        // Either 14 or 15 minutes is accepted, so a minute boundary passing while the screen loads
        // does not fail the test. On failure the message lists every shown text.
        assertTrue(texts.toString(), texts.any { it.matches(Regex("1[45] Minute : \\d\\d Second")) })
        assertTrue(texts.contains("Premium 90 days"))
        val trx = BillingRoutes.state(server).transactions.single()
        assertEquals("PENDING", trx.status)
        assertFalse(trx.account.premium)
    }

    @Test
    fun historyListsTheUnpaidTransactionUntilTestCodePaysIt() {
        val account = HomeTestSupport.signIn(server, "rina@example.com")
        // The transaction is made without the screens; getOrThrow fails the test if safeApiCall
        // returns a failure.
        runBlocking { safeApiCall { TransactionRepository(AppContextStore.apiService()).createTransaction("pkg-30") } }.getOrThrow()
        val (activity, _) = HomeTestSupport.host(R.id.navigation_payment_history)
        val list = activity.findViewById<RecyclerView>(R.id.transaction_history_rv)
        waitFor { list.childCount == 1 }
        assertTrue(HomeTestSupport.texts(list).any { it.startsWith("PENDING") })
        assertFalse(account.premium)

        BillingRoutes.markPaid(server, BillingRoutes.state(server).transactions[0].transactionId)
        // The account object from signIn reflects the server's change at once, so the paid
        // transaction grants premium without another request.
        assertTrue(account.premium)
    }

    @Test
    fun unknownPackageIsRefused() {
        HomeTestSupport.signIn(server, "ayu@example.com")
        val result = runBlocking { safeApiCall { TransactionRepository(AppContextStore.apiService()).createTransaction("nope") } }
        assertTrue(result.isFailure)
        assertTrue(BillingRoutes.state(server).transactions.isEmpty())
    }

    @Test
    fun anExpiredQrIsNotOfferedForDownload() {
        HomeTestSupport.signIn(server, "sari@example.com")
        val (activity, nav) = HomeTestSupport.host(R.id.navigation_payment_history)
        // The pay screen is opened directly with transaction data whose expired_at is long past;
        // no server transaction is involved.
        nav.navController.navigate(R.id.navigation_paypackage, android.os.Bundle().apply {
            putString("transaction_data", """{"qrString":"QRIS|x","amount":"49000","statusMessage":"","statusCode":"201","expired_at":"2020-01-01T00:00:00.000Z"}""")
        })
        waitFor { nav.childFragmentManager.primaryNavigationFragment is PayPackage && activity.findViewById<View?>(R.id.expiry_time) != null }
        assertEquals("Expired", activity.findViewById<android.widget.TextView>(R.id.expiry_time).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.downloadQris).visibility)
    }
}
