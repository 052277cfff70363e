/*
 * Library code that the original build merged into ClickActionHandler (media3 PlayerControlView's
 * track-selection list: apply the picked track override and close the settings window). Left out of
 * the build because it needs media3 UI internals; nothing in the app constructs this kind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import com.flipboard.data.models.ValidSectionLink;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.gui.TopicTagView;
import flipboard.model.Ad;
import flipboard.model.ConfigService;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.ValidSectionLinkConverterKt;

final class ClickActionHandlerLibraryKinds {
    static void kind0(Object arg1, Object arg2, Object arg3, Object arg4) {
                TrackListAdapter videoComponent = (TrackListAdapter)arg1;
                PlaybackController state = (PlaybackController)arg2;
                TrackGroupInfo isComposition = (TrackGroupInfo)arg3;
                TrackEntry isForPreview = (TrackEntry)arg4;
                // The whole override is skipped when the player lacks command 29, and the settings
                // window is then left open.
                if (state.isCommandAvailable(29)) {
                    // Replaces the selection for this track group with just the clicked track
                    // index. It also clears the disabled flag for that track type, so the choice
                    // takes effect.
                    state.setTrackSelectionParameters(state.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackOverride(isComposition, ImmutableLists.of(isForPreview.trackIndex))).setTrackTypeDisabled(isForPreview.tracksGroup.mediaTrackGroup.type, false).build());
                    String analyticsOverrideComponentLabel = isForPreview.label;
                    // Only mode 0 writes the label into slot 1 of the settings subtexts; other
                    // modes leave them untouched.
                    switch(videoComponent.mode) {
                        case 0:
                            ((String[]) videoComponent.owner.settingsAdapter.subtexts)[1] = analyticsOverrideComponentLabel;
                            break;
                    }

                    videoComponent.controlView.settingsWindow.dismiss();
                }
    }
}
