package com.zenritec.app.ui

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenritec.app.models.User

/** The logged-in user of a screen. */
class UserViewModel : ViewModel() {
    val userData = MutableLiveData<User?>()

    fun setUserData(user: User?) {
        if (Looper.myLooper() == Looper.getMainLooper()) userData.value = user else userData.postValue(user)
    }

    fun setUser(user: User?) = setUserData(user)
}
