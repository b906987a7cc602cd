/*
 * Native hooks that return the application Context, which may be null, and the topmost Activity.
 */
package com.lorvonex.internal

import android.app.Activity
import android.content.Context

object ContextProvider {
    external fun getAppContext(): Context?
    external fun getTopActivity(): Activity
}
