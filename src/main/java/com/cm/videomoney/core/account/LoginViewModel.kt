package com.cm.videomoney.core.account

import androidx.lifecycle.ab
import androidx.lifecycle.am

/**
 * Holds the login outcome that LoginCallback posts.
 */
class LoginViewModel : am() {
    val loginLiveData = ab<Boolean>()
}
