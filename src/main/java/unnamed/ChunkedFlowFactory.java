/*
 * Builds StreamingMediaSource objects that all share one source factory, one result handler
 * wrapping the extractor provider, one load error policy and one check interval. Only the request,
 * taken from the dialog builder, differs per media item.
 */
package unnamed;

public final class ChunkedFlowFactory implements MediaSourceFactory {
    public final SourceFactory sourceFactory;
    public final ReportResultHandler resultHandler;
    public final ConfirmDialogBuilder dialogBuilder;
    public final LoadErrorPolicy policy;
    public final int checkIntervalBytes;

    public ChunkedFlowFactory(SourceFactory sourceFactory, ExtractorProvider extractorProvider) {
        ReportResultHandler reportResultHandler = new ReportResultHandler(extractorProvider, (byte) 12);
        ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder((byte) 27);
        LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy((byte) 21);
        this.sourceFactory = sourceFactory;
        this.resultHandler = reportResultHandler;
        this.dialogBuilder = confirmDialogBuilder;
        this.policy = loadErrorPolicy;
        // 1,048,576 bytes, that is 1024 times 1024.
        this.checkIntervalBytes = 1048576;
    }

    @Override
    public final MediaSourceWrapper createMediaSource(MediaItem mediaItem) {
        // Throws NullPointerException for an item without a local configuration before anything is
        // built.
        mediaItem.localConfiguration.getClass();
        Request request = this.dialogBuilder.forItem(mediaItem);
        return new StreamingMediaSource(mediaItem, this.sourceFactory, this.resultHandler, request, this.policy, this.checkIntervalBytes, null);
    }
}
