/*
 * Members of TaggedCallback that stay out of the build, verbatim; nothing builds TaggedCallback for them. apply: a
 * large-image push notification finished from an image load, over the notification library's builder and an image
 * result (NotificationBuilder, ImageResult, BigPictureStyleBuilder); the tree's LargeImageNotification does that job in
 * its own map (big picture when a bitmap came, title, intent) on NotificationCompat. onSubscribe tag 0: binding a
 * persistent video ad view, whose AdRenderContext, PlacementCallback and ViewLayoutListener exist nowhere. (Its other
 * tag, the image-load emitter, is back in TaggedCallback.subscribe, which ImageRequestBuilder uses.)
 */
package unnamed;

final class TaggedCallbackUnreachableKinds {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public byte tag;

    @Override // unnamed.ValueMapper
    public final Object apply(Object it) {
        // Maps an image-load result to a finished Notification. The captured builder gets the tap
        // intent, status-bar icon, brand colour, timestamp, badge number and title, and it gets a
        // big-picture style only when a bitmap arrived.
        LargeImageNotification notification = (LargeImageNotification) this.first;
        NotificationBuilder this_apply = (NotificationBuilder) this.second;
        PendingIntent intent = (PendingIntent) this.third;
        Context context = (Context) this.fourth;
        ImageResult result = (ImageResult) it;
        String title = notification.title;
        this_apply.contentIntent = intent;
        Notification notification2 = this_apply.notification;
        notification2.icon = R.drawable.flipboard_status_bar;
        this_apply.color = ToastUtils.getColor(R.color.brand_red, context);
        long j = notification.timestamp;
        // The timestamp is in seconds and is converted to milliseconds, so 1500 becomes 1500000;
        // zero or a negative value falls back to the current time.
        notification2.when = j > 0 ? j * 1000 : System.currentTimeMillis();
        this_apply.setNumber(notification.number);
        this_apply.setContentTitle(title);
        Bitmap bitmap = result.bitmap;
        // Without a bitmap the notification keeps the default layout and shows only the title.
        if (bitmap != null) {
            BigPictureStyleBuilder builder2 = new BigPictureStyleBuilder(this_apply);
            builder2.setBigPicture(bitmap);
            builder2.bigContentTitle = NotificationBuilder.formatBigTitle(title);
            builder2.showWhenCollapsed = true;
        }
        this_apply.setTicker(title);
        Notification build = this_apply.build();
        // Flag 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification also dismisses it.
        build.flags |= 16;
        return build;
    }

    @Override // unnamed.Sink
    public final void onSubscribe(Emitter emitter) {
        // Tag 0 builds and binds a persistent video ad view; any other tag wires an image load to
        // an ImageView.
        switch (this.tag) {
            case 0:
                AdRenderContext adRenderContext = (AdRenderContext) this.first;
                PlacementCallback placementCallback2 = (PlacementCallback) this.second;
                AdHolder adHolder = (AdHolder) this.third;
                Section section2 = (Section) this.fourth;
                PersistentVideoAdView this_apply = new PersistentVideoAdView(adRenderContext.context, R.layout.persistent_video_ad_ngl);
                Ad ad = adHolder.ad;
                this_apply.bindAd(adRenderContext, section2, ad, true);
                adHolder.adView = this_apply;
                // A view that is not laid out yet, or has a layout pending, is handed to a
                // ViewLayoutListener along with the emitter and holder instead of being emitted
                // now.
                if (!this_apply.isLaidOut() || this_apply.isLayoutRequested()) {
                    this_apply.addOnLayoutChangeListener(new ViewLayoutListener(emitter, adHolder, (byte) 0));
                } else {
                    emitter.onNext(adHolder);
                    emitter.onComplete();
                }
                // This runs in both branches, so the view is placed at the ad's position even
                // while emission waits for layout.
                placementCallback2.onPlaced(this_apply, ad.getPosition());
                return;
        }
    }
}
