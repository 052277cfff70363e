/*
 * Handles a pointer position during a drag gesture on a text-like field. It first requests focus,
 * or hides the clock callback when isBuffering() is true. Then, when enabled and isBuffering()
 * holds, it either moves a collapsed cursor to the position or hands the drag to playbackOwner.
 */
package unnamed;

import kotlin.Unit;

public final class SelectionDragHandler implements ActionHandler3 {
    public final MediaPlayerState mediaPlayerState;
    public final FocusRequest focusRequest;
    public final boolean enabled;
    public final PlaybackOwner playbackOwner;
    public final OffsetMapper offsetMapper;

    public SelectionDragHandler(MediaPlayerState mediaPlayerState, FocusRequest focusRequest, boolean z, PlaybackOwner playbackOwner, OffsetMapper offsetMapper) {
        this.mediaPlayerState = mediaPlayerState;
        this.focusRequest = focusRequest;
        this.enabled = z;
        this.playbackOwner = playbackOwner;
        this.offsetMapper = offsetMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        LongValue position = (LongValue) obj;
        MediaPlayerState mediaPlayerState = this.mediaPlayerState;
        // The focus request and the hide call are mutually exclusive; which runs depends only on
        // isBuffering().
        if (!mediaPlayerState.isBuffering()) {
            FocusRequest.request(this.focusRequest);
        } else {
            ActionCallback actionCallback = mediaPlayerState.clock;
            // The clock callback is optional and is cast to DoneActionListener only when present.
            if (actionCallback != null) {
                ((DoneActionListener) actionCallback).hide();
            }
        }
        if (mediaPlayerState.isBuffering() && this.enabled) {
            // In Selection mode the drag goes to playbackOwner; any other mode places a cursor
            // here.
            if (mediaPlayerState.getPlaybackState() != SelectionMode.Selection) {
                TextLayoutInfo currentFrame = mediaPlayerState.getCurrentFrame();
                // With no current frame there is no layout to map the position against, so the
                // drag is ignored.
                if (currentFrame != null) {
                    long j = position.packedValue;
                    TypedHolder bufferController = mediaPlayerState.primary;
                    ValueChangeListener onPlayAction = mediaPlayerState.onPlayAction;
                    int offset = currentFrame.getOffsetForPosition(j, true);
                    // The layout offset is passed through offsetMapper before use, so the new
                    // value is in the mapper's offsets and not in layout offsets.
                    int mappedOffset = this.offsetMapper.mapOffset(offset);
                    // The start and end of the range are the same offset, so any previous
                    // selection becomes a collapsed cursor at the drag point.
                    onPlayAction.onValueChange(TextValue.copy((TextValue) bufferController.value, null, TextSelections.range(mappedOffset, mappedOffset), 5));
                    // Cursor mode is set only when the source text is non-empty.
                    if (((TextContent) mediaPlayerState.source.value).text.length() > 0) {
                        mediaPlayerState.speedState.setValue(SelectionMode.Cursor);
                    }
                }
            } else {
                this.playbackOwner.handleDrag(position);
            }
        }
        return Unit.INSTANCE;
    }
}
