/*
 * Named loggers format messages with LenientFormatter and hand them to BaseEncoder.write, and a
 * static emit splits text into chunks for logcat. A disabled logger drops a message before
 * formatting it, and every logger except main prefixes its own name. Loading the class installs
 * UncaughtHandler as the default handler.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;

public final class FlipLogger {
	public static final LazyValue formatter =
		new LazyValue(new ValueFactory((byte) 9));
	public boolean enabled;
	public final String name;

	public static SharedPreferences prefs;

	public static final BaseEncoder sink =
		new BaseEncoder((byte) 26);

	public static final String LOG_TAG = "flip";
	public static final String TAG = LOG_TAG;
	public static final String tag = LOG_TAG;
	public static final String APP_TAG = LOG_TAG;
	public static final Companion Companion = new Companion();

	public static final class Companion {
		public FlipLogger create(String name) {
			return FlipLogger.create(name);
		}
	}

	public static final FlipLogger MAIN = new FlipLogger("main", true);
	public static final FlipLogger main = MAIN;
	public static final FlipLogger DEFAULT = MAIN;
	public static final FlipLogger ROOT = MAIN;

	public static final FlipLogger INTERNAL =
		new FlipLogger("internal", false);

	/**
	 * This is read during static initialization before the static block replaces the default
	 * handler, because field initializers run first in textual order.
	 */
	public static final Thread.UncaughtExceptionHandler previousHandler =
		Thread.getDefaultUncaughtExceptionHandler();

	// Writes the formatted message to logcat in chunks of at most 2048 characters.
	public static final void emit(final LogLevel level, String message,
	                              final Object... args) {
		level.getClass();

		message = LenientFormatter.format(message, Arrays.copyOf(args, args.length));

		int length;
		// Walks the message in 2048-character steps: a 5000-character message logs three pieces of
		// 2048, 2048 and 904 characters, and an empty message logs nothing.
		for (int i = (length = message.length()), endIndex = 0; endIndex < i;
		     endIndex += 2048) {
			if ((length = message.length() - endIndex) > 2048) {
				length = 2048;
			}

			final String substring =
				message.substring(endIndex, endIndex + length);

			switch (level) {
				case DEBUG: {
					Log.d("flipapi", substring);
					break;
				}
				case ERROR: {
					Log.e("flipapi", substring);
					break;
				}
				case INFO: {
					Log.i("flipapi", substring);
					break;
				}
				case WARN: {
					Log.w("flipapi", substring);
					break;
				}
				default: {
					throw new kotlin.NoWhenBranchMatchedException();
				}
			}
		}
	}

	/**
	 * Synchronized on the class, so concurrent lookups go through sink.getOrCreate one at a time.
	 */
	public static final synchronized FlipLogger forName(final String s) {
		return FlipLogger.sink.getOrCreate(s);
	}

	public static FlipLogger create(final String name) {
		return forName(name);
	}

	public FlipLogger(final String def, final boolean enabled) {
		def.getClass();
		this.name = def;
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final void debug(final String s, final Object... array) {
		this.log(LogLevel.DEBUG, s, Arrays.copyOf(array, array.length));
	}

	public final void error(final String s, final Object... array) {
		this.log(LogLevel.ERROR, s, Arrays.copyOf(array, array.length));
	}

	public final void info(final String s, final Object... array) {
		this.log(LogLevel.INFO, s, Arrays.copyOf(array, array.length));
	}

	public final synchronized void log(LogLevel level, String message,
	                                   final Object... array) {
		if (!this.enabled) {
			return;
		}

		message =
			LenientFormatter.format(message, Arrays.copyOf(array, array.length));

		// A logger named feed turns message x into feed: x, while main logs x unchanged.
		if (!GsonHelper.equalsNullable(this.name, "main")) {
			message = LenientFormatter.format("%s: %s",
				this.name,
				message);
		}

		message.getClass();
		BaseEncoder.write(level, message);
	}

	public final void warn(final String s, final Object... array) {
		this.log(LogLevel.WARN, s, Arrays.copyOf(array, array.length));
	}

	public final void warning(final String s, final Object... array) {
		warn(s, array);
	}

	public final void logException(final Exception ex) {
		this.debug("%-E", ex);
	}

	static {
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
	}
}
