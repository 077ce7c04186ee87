/*
 * Shows the payment screen for a created transaction: a QR code built from the transaction's
 * qrString, a live countdown to its expiry, and the chosen package's name and price. onCreate
 * decodes the transaction and the package from JSON arguments. onCreateView checks the layout's
 * required views and builds the binding. onViewCreated then fills the views, starts a
 * CountDownTimer and wires navigation. The timer is the one piece of state that outlives a
 * callback, and onDestroyView cancels it. System back goes to the active package screen, while the
 * on-screen back button navigates up.
 */
package com.zenritec.app.screens.activities.billing

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.models.CreateTransactionResponse
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.ui.formatRupiah
import androidx.activity.addCallback
import com.zenritec.app.ui.ColorSet
import com.zenritec.app.ui.FragmentPayPackageBinding as FragmentLiveTvBinding
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.QrContentProvider
import com.zenritec.app.ui.QrHighlighting
import com.zenritec.app.ui.QrLogo
import com.zenritec.app.ui.QrOffset
import com.zenritec.app.ui.QrVectorBackground
import com.zenritec.app.ui.QrVectorOptions
import com.zenritec.app.ui.QrDrawableFactory as ShapeDefaults
import com.zenritec.app.ui.ShapeSet
import com.zenritec.app.ui.SolidPaintStyle
import com.zenritec.app.ui.ViewFinder
import com.zenritec.app.utils.widgets.BootstrapButton

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Marker7
class PayPackage : Fragment() {
    lateinit var binding: FragmentLiveTvBinding
    /**
     * Null when transaction_data is absent; in that case neither the QR code nor the countdown is
     * set up.
     */
    var transactionResponse: CreateTransactionResponse? = null
    /**
     * Null when package_data is absent; the name and price views then keep their layout text.
     */
    var paymentPackage: PaymentPackage? = null
    /**
     * At most one timer runs at a time: a new one replaces the old after cancelling it, and
     * onDestroyView cancels and clears it.
     */
    private var countdownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are decoded once per fragment instance here, not again each time the view
        // is recreated.
        arguments?.let {
            // Get the transaction data
            val transactionDataJson = it.getString("transaction_data")
            transactionResponse = transactionDataJson?.let { json ->
                Gson().fromJson(json, CreateTransactionResponse::class.java)
            }

            // Get the package data
            val packageDataJson = it.getString("package_data")
            paymentPackage = packageDataJson?.let { json ->
                Gson().fromJson(json, PaymentPackage::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_pay_package, container, false)

        // Menghubungkan antarmuka pengguna dari layout
        // The id of the last view looked up is reported when a required view is missing
        var missingId = R.id.backButton
        // missingId follows the lookup order, so the exception names the first absent view.
        // check_payment, package_detail and payment_method are only tested for presence; the other
        // views go into the binding.
        val backButton = ViewFinder.findChildViewById(rootView, R.id.backButton) as MaterialButton?
        if (backButton != null) {
            missingId = R.id.check_payment
            if ((ViewFinder.findChildViewById(rootView, R.id.check_payment) as TextView?) != null) {
                missingId = R.id.downloadQris
                val downloadQris = ViewFinder.findChildViewById(rootView, R.id.downloadQris) as BootstrapButton?
                if (downloadQris != null) {
                    missingId = R.id.expiry_time
                    val expiryTime = ViewFinder.findChildViewById(rootView, R.id.expiry_time) as TextView?
                    if (expiryTime != null) {
                        missingId = R.id.imageCode
                        val imageCode = ViewFinder.findChildViewById(rootView, R.id.imageCode) as ImageView?
                        if (imageCode != null) {
                            missingId = R.id.package_detail
                            if ((ViewFinder.findChildViewById(rootView, R.id.package_detail) as LinearLayout?) != null) {
                                missingId = R.id.package_name
                                val packageName = ViewFinder.findChildViewById(rootView, R.id.package_name) as TextView?
                                if (packageName != null) {
                                    missingId = R.id.package_price
                                    val packagePrice = ViewFinder.findChildViewById(rootView, R.id.package_price) as TextView?
                                    if (packagePrice != null) {
                                        missingId = R.id.payment_method
                                        if ((ViewFinder.findChildViewById(rootView, R.id.payment_method) as TextView?) != null) {
                                            // The cast requires the inflated root to be a
                                            // CoordinatorLayout.
                                            binding = FragmentLiveTvBinding(
                                                rootView as CoordinatorLayout,
                                                backButton, downloadQris, expiryTime, imageCode, packageName, packagePrice
                                            )

                                            // `binding.root` akan menjadi View dari layout utama fragment
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. While
        // the view exists, system back always navigates to the active package destination instead
        // of simply popping.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this@PayPackage).navigate(R.id.action_payPackage_to_activePackageFragment)
        }

        transactionResponse?.let {
            val qrString = it.qrString
            // Apart from the background set below, the option objects are built with their default
            // constructors.
            val options = QrVectorOptions(
                0.12f,
                QrOffset(),
                ShapeSet(),
                ColorSet(),
                QrLogo(),
                // -1 is opaque white
                QrVectorBackground(color = SolidPaintStyle(-1)),
                QrHighlighting()
            )
            // The drawable is rebuilt on each onViewCreated, so a recreated view generates the QR
            // image again from qrString.
            val drawable = ShapeDefaults.create(QrContentProvider(qrString, 1), options)
            (binding.imageCode as ImageView).setImageDrawable(drawable)
        }

        transactionResponse?.let {
            val expiredAt = it.expired_at
            try {
                // Parse the ISO 8601 date format (Z indicates UTC time)
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC") // Parsing as UTC
                }
                // A string that does not match the pattern throws ParseException here, and the
                // catch below replaces the timer text with the dash placeholder.
                val expiredDate = inputFormat.parse(expiredAt)

                // Get the current UTC time
                val currentUtcTime = System.currentTimeMillis()

                // Compare the expired date with the current time in milliseconds
                if (expiredDate != null) {
                    // An expiry equal to the current time counts as expired, because only a
                    // strictly later time starts the timer.
                    val expiredTimeInMillis = expiredDate.time

                    // If the expired time is in the future, calculate the remaining time
                    if (expiredTimeInMillis > currentUtcTime) {
                        // For example, an expiry 125,400 ms ahead gives a 125,400 ms timer that
                        // ticks every 1000 ms.
                        val timeRemainingInMillis = expiredTimeInMillis - currentUtcTime

                        val timerDuration = timeRemainingInMillis // Duration in milliseconds

                        // Cancel any previous countdown timer
                        countdownTimer?.cancel()

                        // Set up the countdown timer
                        // ResendCountDownTimer's PAY_PACKAGE kind (that shared dispatcher is not in the build).
                        countdownTimer = object : CountDownTimer(timerDuration, 1000) {
                            // The timer was created on the main thread, so ticks arrive there and
                            // can update views directly.
                            override fun onTick(timeRemaining: Long) {
                                // Integer division truncates, so 125,400 ms gives 125 seconds,
                                // shown as "2 Minute : 05 Second". Minutes are not padded and can
                                // go past 59; for example, 4,000 s shows "66 Minute : 40 Second".
                                val seconds: Long = timeRemaining / 1000
                                (binding.expiryTime as TextView).text =
                                    String.format("%d Minute : %02d Second", seconds / 60, seconds % 60)
                            }

                            // Reaches the same end state as the already-expired branch: the
                            // download button is hidden and the text reads Expired.
                            override fun onFinish() {
                                (binding.downloadQris as BootstrapButton).visibility = View.GONE
                                (binding.expiryTime as TextView).text = "Expired"
                            }
                        }.start()
                    } else {
                        // The transaction has already expired
                        (binding.expiryTime as TextView).text = "Expired"
                        (binding.downloadQris as BootstrapButton).visibility = View.GONE
                    }
                }


            } catch (e: Exception) {
                (binding.expiryTime as TextView).text = "- Minute : - Second"
            }

        }

        paymentPackage?.let {
            (binding.packagePrice as TextView).text = formatRupiah(it.price.toDouble())
            (binding.packageName as TextView).text = it.name
        }
        (binding.downloadQris as BootstrapButton)
            .setOnClickListener {
            // This click only follows the nav graph action to the success destination.
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.action_payPackage_to_successPayFragment)
        }

        (binding.backButton as MaterialButton).setOnClickListener {
            // Unlike system back, this button pops the back stack with navigateUp.
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
        }

    }


    override fun onDestroyView() {
        // Cancelled before super so that no later tick writes into views of a destroyed view
        // hierarchy.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroyView()
    }

    companion object
}
