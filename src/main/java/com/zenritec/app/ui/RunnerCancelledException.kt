/*
 * Cancellation exception that records which IsolatedRunner it concerns.
 */
package com.zenritec.app.ui

import java.util.concurrent.CancellationException

class RunnerCancelledException(val runner: IsolatedRunner) : CancellationException("Cancelled isolated runner")
