/*
 * A report sender that transmits nothing: each send only writes a verbose log line with the app's
 * package name.
 */
package com.zenritec.app.ui

import android.content.Context
import android.os.Bundle

class LogOnlyReportSender : ReportSender {
  override fun send(context: Context, errorContent: CrashReportData, extras: Bundle) {
    AcraHolder.log.v(
      AcraHolder.tag,
      context.packageName + " reports will NOT be sent - no valid ReportSender was found!",
    )
  }
}
