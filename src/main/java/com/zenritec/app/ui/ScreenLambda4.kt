/*
 * Holds four screen-building functions in one four-argument lambda. The kind picks the branch and
 * decides what first and second are cast to. Kinds 0 and 1 are navigation route bodies that use
 * the back stack entry and the composer. Kind 2 delegates to the game menu renderer, and any other
 * kind renders a system grid item. The secondary constructor takes the navigator first but stores
 * it in second, so each caller must supply the types its kind casts to.
 */
package com.zenritec.app.ui

import android.net.Uri
import android.os.BaseBundle
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.systems.metaSystemGridItem
import com.zenritec.app.models.User

// Beberapa lambda layar digabung dalam satu kelas; [kind] memilih isinya
class ScreenLambda4 : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Any kind other than 0, 1 or 2 runs the grid item branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val kind = this.kind
        val second = this.second
        val first = this.first
        return when (kind) {
            0 -> {
                val session = first as UserSessionModel
                val navigator = second as Navigator
                p1 as ContentScope
                p2 as BackStackEntry
                val composer = p3 as UiComposer
                p4 as Int
                ComposeTrace.marker
                val value = FlowStates.collectAsState(session.user, null, composer).value as User?
                if (value != null && value.premium_user) {
                    // The two branches use different replace-group keys, so the composer swaps
                    // their contents when the user's status changes.
                    composer.startReplaceGroup(-1393317342)
                    val owner = composer.consume(AndroidCompositionLocals_androidKt.b) as ModelStoreOwner
                    // Creation extras come from the owner when it supplies defaults; otherwise the
                    // empty instance is used.
                    val extras = if (owner is DefaultExtrasProvider) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyCreationExtras.instance
                    }
                    PremiumContentScreen.show(
                        navigator,
                        ViewModelLookup.viewModel(ContentViewModel::class, owner, null, extras, composer) as ContentViewModel,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1393020858)
                    PremiumRequiredScreen.show(composer, 0)
                    composer.endReplaceGroup()
                }
                Unit
            }
            1 -> {
                val navigator = second as Navigator
                val viewModel = first as SubjectViewModel
                p1 as ContentScope
                val entry = p2 as BackStackEntry
                val composer = p3 as UiComposer
                p4 as Int
                ComposeTrace.marker
                val bundle: BaseBundle? = entry.arguments()
                // A missing bundle or subjectId gives an empty string. The id is then URL-decoded,
                // so "a%20b" becomes "a b".
                val string = bundle?.getString("subjectId") ?: ""
                val s = Uri.decode(string)
                SubjectScreen.show(navigator, s, viewModel, composer, 0)
                Unit
            }
            2 -> GameMenuActivity.renderMenuRoute(
                second as Navigator,
                first as GameMenuActivity,
                p1 as ContentScope,
                p2 as Boolean,
                p3 as UiComposer,
                p4 as Int
            )
            else -> metaSystemGridItem(
                first as List<Any?>,
                second as Function1<Any?, Any?>,
                p1 as GridItemScope,
                p2 as Int,
                p3 as UiComposer,
                p4 as Int
            )
        }
    }

    /**
     * Stores the navigator in second and the other argument in first, which is the reverse of the
     * primary constructor's order.
     */
    constructor(navigator: Navigator, first: Any?, kind: Int) {
        this.kind = kind
        this.second = navigator
        this.first = first
    }
}
