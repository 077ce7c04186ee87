package com.zenritec.app.lemuroid.app.tv.games

import android.content.Context
import androidx.fragment.app.Fragment
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.app.shared.GameInteractor
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/** Injected through its activity's graph; its screen is part 2 of the front end (issue 10). */
class TVGamesFragment : Fragment() {
    @Inject
    lateinit var retrogradeDb: RetrogradeDatabase

    @Inject
    lateinit var gameInteractor: GameInteractor

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
