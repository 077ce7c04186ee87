/*
 * Sets CheckingState, fetches the app version on the IO dispatcher, then maps the Result. Non-null
 * info gives a ChangelogState flagged by whether its update link parses, and null gives
 * NoUpdateState. A failure is logged and gives an error state with a fallback message.
 */
package com.zenritec.app.ui

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkForUpdate(viewModel: UpdateViewModel) {
        viewModel.updateState.value = CheckingState
        withContext(Dispatchers.IO) { FetchAppVersionLambda(viewModel, 0)() }
            .onSuccess { info ->
                viewModel.updateState.value = if (info != null) UpdateViewModel.DownloadStateBase.ChangelogState(info, UpdateViewModel.parseLink(info.linkUpdate) != null) else NoUpdateState
            }
            .onFailure { err ->
                Log.e(viewModel.tag, "Check update failed", err)
                viewModel.updateState.value = ErrorState2(err.message ?: "Gagal memeriksa pembaruan")
            }
    }
