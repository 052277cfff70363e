/*
 * Library code that the original build merged into EmojiInitializer (emoji2 font loading executor internals). Moved here verbatim from
 * EmojiInitializer: its constructors and helpers for those kinds, and the case bodies of the kinds that only
 * library code constructs. Left out of the build because it needs the libraries' internals.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;

final class EmojiInitializerLibraryKinds {
    static final class EmojiInitializer {
    // EmojiInitializer.java, first-commit line 34
	@Override
	public void initialize(ErrorReporter2 errorReporter) {
		NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", (byte) 0);
		// Zero core threads, at most one thread, a 15-second keep-alive and an unbounded queue
		// mean queued tasks run one at a time. The single thread ends once it is idle.
		final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1,
				15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
		threadPoolExecutor.allowCoreThreadTimeOut(true);
		threadPoolExecutor.execute(new DispatchTask2(this, errorReporter, threadPoolExecutor, (byte) 16));

	}
    }
}
