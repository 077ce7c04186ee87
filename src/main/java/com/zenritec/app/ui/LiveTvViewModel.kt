package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenritec.app.common.LiveTVRepository
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.PlayerTVActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The live TV screen on TV: its categories and channels come from the screen's MovieCatalogViewModel (the
 * live TV data), the selected category is remembered ("tv_channel_prefs"/"selectedPositionCategory"), and a
 * chosen channel opens the player.
 */
class LiveTvViewModel : ViewModel() {
    lateinit var catalog: MovieCatalogViewModel
    val selectedCategoryId = MutableStateFlow("")

    fun attach(activity: ComponentActivity) {
        catalog = ViewModelProvider(activity)[MovieCatalogViewModel::class.java]
        if (catalog.categories.value.isEmpty()) {
            catalog.setLoadingState(false)
            catalog.loadCategories(activity)
        }
        // The programme guide, for what each channel shows now.
        catalog.loadMoreMovies()
    }

    /** The category remembered from last time, else the first. */
    fun restoreCategory(context: Context) {
        val categories = catalog.categories.value
        if (categories.isEmpty() || selectedCategoryId.value.isNotEmpty()) return
        val saved = prefs(context).getInt("selectedPositionCategory", 0).coerceIn(0, categories.lastIndex)
        selectCategory(context, saved)
    }

    fun selectCategory(context: Context, position: Int) {
        val category = catalog.categories.value.getOrNull(position) ?: return
        if (selectedCategoryId.value == category.id) return
        selectedCategoryId.value = category.id
        prefs(context).edit().putInt("selectedPositionCategory", position).apply()
        catalog.loadMoviesByCategory(context, category.id)
    }

    fun openChannel(activity: ComponentActivity, channel: ChannelByCategory) {
        viewModelScope.launch {
            val repository = LiveTVRepository.getInstance()
            repository.openChannel(activity, repository.getChannelDetail(channel.id))
                .onSuccess {
                    catalog.currentChannel.value = it
                    activity.startActivity(Intent(activity, PlayerTVActivity::class.java))
                }
                .onFailure { Toast.makeText(activity, it.message, Toast.LENGTH_LONG).show() }
        }
    }

    private fun prefs(context: Context) = context.getSharedPreferences("tv_channel_prefs", Context.MODE_PRIVATE)
}
