package com.zenritec.app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The season and episode chosen in the seasons dialog (season to episode), shared by its pages. */
class MovieSessionViewModel : ViewModel() {
    val selectedEpisode = MutableLiveData<Pair<Int, Int>?>(null)

    fun setSelectedSession(season: Int?, episode: Int?) {
        selectedEpisode.value = if (season != null && episode != null) season to episode else null
    }

    fun getCurrentSelection(): Pair<Int, Int>? = selectedEpisode.value
}
