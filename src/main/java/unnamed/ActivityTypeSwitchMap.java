/*
 * Maps each NotificationType ordinal to a case number: the seven activity-pub types get 1 to 7 and every
 * other constant stays 0. Sizing the array by values().length keeps every ordinal in range. Each
 * NoSuchFieldError catch lets the table still build if one named constant is absent at run time.
 */
package unnamed;

public abstract class ActivityTypeSwitchMap {
	public static final int[] $SwitchMap$unnamed$PageType;

	static {
		int[] map = new int[NotificationType.values().length];
		try {
			map[NotificationType.TYPE_ACTIVITY_PUB_ANNOUNCE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[NotificationType.TYPE_ACTIVITY_PUB_LIKE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[NotificationType.TYPE_ACTIVITY_PUB_FOLLOW_MAGAZINE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[NotificationType.TYPE_ACTIVITY_PUB_FOLLOW_USER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			map[NotificationType.TYPE_ACTIVITY_PUB_MENTION.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			map[NotificationType.TYPE_ACTIVITY_PUB_REPLY_DIRECT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			map[NotificationType.TYPE_ACTIVITY_PUB_REPLY_THREAD.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$PageType = map;
	}
}
