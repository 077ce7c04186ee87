package com.zenritec.app.ui

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenritec.app.models.User
import kotlinx.coroutines.flow.MutableStateFlow

/** The logged-in user of a screen. */
class UserViewModel : ViewModel() {
    val userData = MutableLiveData<User?>()

    /** The same user as a state flow (the TV settings screen collects it). */
    val userInfo = MutableStateFlow<User?>(null)

    fun setUserData(user: User?) {
        userInfo.value = user
        if (Looper.myLooper() == Looper.getMainLooper()) userData.value = user else userData.postValue(user)
    }

    fun setUser(user: User?) = setUserData(user)
}
