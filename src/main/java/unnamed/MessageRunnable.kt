package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.firebase.messaging.RemoteMessage
import flipboard.model.NotificationMessage

/** Work on a pushed message, run on the main thread; kind 26 shows it as a notification. */
class MessageRunnable(val context: Context, val message: RemoteMessage, val kind: Byte) : Runnable {
    override fun run() {
        // Data values that hold JSON objects (such as group) are read as objects.
        val json = JsonObject()
        for ((key, value) in message.data) {
            json.add(key, if (value.startsWith("{")) JsonParser.parseString(value) else com.google.gson.JsonPrimitive(value))
        }
        NotificationDisplay.showNotification(context, Gson().fromJson(json, NotificationMessage::class.java))
    }
}
