/*
 * Holds the login outcome that LoginCallback posts as true or false.
 */
package com.cm.videomoney.core.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {
    val loginLiveData = MutableLiveData<Boolean>()
}
