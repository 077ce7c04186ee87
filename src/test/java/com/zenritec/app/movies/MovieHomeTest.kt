package com.zenritec.app.movies

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MovieHomeTest {
    private val app = MovieScreens("rina.movies@example.com")

    @After
    fun stop() = app.stop()

    @Test
    fun moviesTabShowsTheSourceRows() {
        app.waitForText("Iron Valley")
        println(app.texts())
    }
}
