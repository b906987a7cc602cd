package com.lorvonex.sdk.util

import android.app.Activity
import android.content.Context
import androidx.annotation.NonNull

/**
 * A helper class to check and request permissions.
 */
class PermissionsHelper(address: Long) : GemNativeObj(address)
{
    /**
     * The shared helper is produced natively on the first read. Later reads return the cached
     * object while it is non-null.
     */
    companion object
    {
        /**
         * The shared permissions helper, produced natively on first access.
         */
        var instance: PermissionsHelper? = null
            get()
            {
                if (field == null)
                {
                    field = produce()
                }
                return field
            }

        /**
         * Verifies that the user has granted a permission.
         *
         * @param context The context used to access permissions
         * @param permission The permission name
         */
        fun hasPermission(context: Context, permission: String): Boolean
        {
            return Util.hasPermission(context, permission)
        }

        /**
         * Verifies that the user has granted a list of permissions.
         *
         * @param context The context used to access permissions
         * @param permissions The permission name list
         * @param mustHaveAll When true all the permission must be granted otherwise at least one passes
         */
        fun hasPermissions(context: Context, permissions: Array<String>, mustHaveAll: Boolean = true): Boolean
        {
            return Util.hasPermissions(context, permissions, mustHaveAll)
        }

        /**
         * Ask the user to grant the missing permissions (if any is missing).
         *
         * @param requestCode The request code used to identify the response from user
         * @param activity The activity context
         * @param permissions The permissions list
         */
        fun requestPermissions(requestCode: Int, activity: Activity, permissions: Array<String>): Boolean
        {
            return Util.requestPermissions(requestCode, activity, permissions)
        }

        /**
         * Callback for the result from requesting permissions.
         *
         * @param activity The activity context
         * @param requestCode The request code used to identify the response from user
         * @param grantResults The user grant results
         */
        fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray)
        {
            // An empty result, as with a cancelled request, sends no notification. Any non-empty
            // result notifies all listeners, whatever the request code or grant values.
            if (grantResults.isEmpty())
            {
                return
            }

            // The notification goes through GemCall rather than being called directly on the
            // caller's thread.
            GemCall.execute {
                instance?.notifyOnPermissionsStatusChanged()
            }
        }

        /**
         * Callback for the result from requesting permissions.
         *
         * @param granted The list of granted permissions
         * @param rejected The list of rejected permissions
         */
        fun onRequestPermissionsResult(granted: List<String>, rejected: List<String>)
        {
            // Listeners are notified only when at least one permission was granted. A result
            // holding only rejections sends nothing.
            if (granted.isEmpty())
            {
                return
            }

            GemCall.execute {
                instance?.notifyOnPermissionsStatusChanged()
            }
        }

        // Native factory behind the lazy instance getter.
        private external fun produce(): PermissionsHelper
    }

    /**
     * Add a listener.
     *
     * @param value [PermissionsListener] permissions callback.
     */
    external fun addListener(@NonNull value: PermissionsListener): Int

    /**
     * Notify all listeners.
     */
    external fun notifyOnPermissionsStatusChanged()

    /**
     * Release this permissions helper.
     *
     * @param address The native address.
     */
    @SdkCall
    override external fun releaseNative(address: Long)

    /**
     * Remove a listener.
     *
     * @param value [PermissionsListener] permissions callback.
     */
    external fun removeListener(@NonNull value: PermissionsListener): Int
}
