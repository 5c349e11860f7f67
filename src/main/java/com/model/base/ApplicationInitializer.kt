/*
 * Defines Application startup hooks for subclasses; the policy-agreement hook does nothing by
 * default.
 */
package com.model.base

import android.app.Application

abstract class ApplicationInitializer {
    abstract fun onApplicationCreate(application: Application)

    open fun onAgreePolicy(application: Application) {

    }
}
