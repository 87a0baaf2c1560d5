package appset

import android.content.SharedPreferences
import flow.ResultCallback
import flow.ResultScope
import java.util.UUID

/**
 * Gets the app-set id, kept in [preferences] and created on the first request. [delegate] is
 * what the client falls back on: for the Play services client the local client, for the local
 * client the executor that runs its requests.
 */
class AppSetIdClient(@JvmField val delegate: Any?, private val preferences: SharedPreferences) : ResultCallback {

    @Synchronized
    fun requestId(): String {
        preferences.getString(KEY, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        preferences.edit().putString(KEY, id).apply()
        return id
    }

    override suspend fun collect(scope: ResultScope) {
        scope.emit(requestId())
    }

    private companion object {
        const val KEY = "app_set_id"
    }
}
