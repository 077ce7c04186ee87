/*
 * Declares the suspending queries for radio stations and categories that JsonRadioRepository
 * serves from a bundled JSON asset.
 */
package com.zenritec.app.repository.radio

import com.zenritec.app.models.radio.RadioCategory
import com.zenritec.app.models.radio.RadioStation

interface RadioRepository {
    suspend fun getAllStations(): List<RadioStation>

    suspend fun getCategories(): List<RadioCategory>

    suspend fun getStationById(id: String): RadioStation?

    suspend fun getStationsByCategory(categoryId: String): List<RadioStation>
}
