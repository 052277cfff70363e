/*
 * Serves two roles, chosen by which interface is called. accept opens the section held in a SectionHolder, or falls back to a link.
 * apply turns a SectionHolder's url into an image observable with a fallback. accept and apply
 * read context, so they need the two-argument constructor; INSTANCE leaves context null.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import flipboard.model.TocSection;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements Sink, ThrowingConsumer {
	public Context context;

	public EmojiInitializer() {
	}

	/**
	 * limitToLowMemoryDevices is not stored or used.
	 */
	public EmojiInitializer(Context context, boolean limitToLowMemoryDevices) {
		this.context = context;
	}

	public static final EmojiInitializer INSTANCE = new EmojiInitializer();

	@Override
	public void accept(Object item) {
		Context context = this.context;
		// The holder's value must be a section or null; null opens the magazine_view link instead
		// of a section.
		TocSection section = (TocSection) ((SectionHolder) item).value;
		if (section != null) {
			SectionNavigator.startSection(new SectionNavigator(new Section(section)), context, "magazine_view", null, null, null, null, 124);
		} else {
			LinkHelper.openCoverStories(context, "magazine_view");
		}

	}

	// Loads the image at the holder's url, falling back to the empty holder after a timeout
	@Override
	public Object apply(Object item) {
		SectionHolder empty = new SectionHolder(null);
		Context context = this.context;
		String url = (String) ((SectionHolder) item).value;
		if (url != null) {
			// The request is sized to the platform's large notification icon dimensions.
			int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
			int height = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
			ImageRequestBuilder requestBuilder = ImageLoader.with(context);
			requestBuilder.preferArgb8888 = true;
			requestBuilder.fallbackUrl = url;
			requestBuilder.scaleType = ImageView.ScaleType.CENTER_CROP;
			io.reactivex.rxjava3.core.Observable image = requestBuilder.fetchSized(width, height).map(new ConfigHelper((byte) 24));
			io.reactivex.rxjava3.functions.Function toEmpty = error -> empty;
			io.reactivex.rxjava3.core.Observable imageOrEmpty = image.onErrorReturn(toEmpty);
			io.reactivex.rxjava3.core.Observable fallback = io.reactivex.rxjava3.core.Observable.just(empty);
			io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
			Objects.requireNonNull(TimeUnit.SECONDS, "unit is null");
			Objects.requireNonNull(scheduler, "scheduler is null");
			// The requireNonNull checks run first, so a null scheduler fails with "scheduler is
			// null" before the stream is built with 30L and the just(empty) fallback.
			return imageOrEmpty.timeout(30L, TimeUnit.SECONDS, scheduler, fallback);
		}

		// A null url skips loading and emits only the empty holder.
		return io.reactivex.rxjava3.core.Observable.just(empty);
	}


}
