/*
 * The stored type of a notification group's cached messages.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import flipboard.model.NotificationMessage;

public final class NotificationCache extends TypeToken<ArrayList<NotificationMessage>> {
}
