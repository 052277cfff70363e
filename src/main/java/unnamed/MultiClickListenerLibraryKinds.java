/*
 * Library code that the original build merged into MultiClickListener: media3 PlayerControlView's
 * settings, track selection, overflow and fullscreen buttons (kinds 9-14) and material's password
 * visibility toggle (6). Left out of the build because it needs the libraries' internals; nothing
 * in the app constructs these kinds.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.flipboard.data.models.ValidSectionLink;
import com.google.firebase.analytics.FirebaseAnalytics;
import flipboard.activities.MuteActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.gui.board.SlidingTitleLayout;
import flipboard.gui.component.PaywallIndicatorView;
import flipboard.gui.section.SectionContentGuideHeaderView;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.SuggestedSearchItem;
import flipboard.model.ValidItemConverterKt;
import flipboard.preference.FLPreferenceActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

final class MultiClickListenerLibraryKinds {
    static void onClick(byte b, Object obj, android.view.View view) {
        switch (b) {
            case 6:
                PasswordFieldToggle passwordToggle = (PasswordFieldToggle) obj;
                // Toggles masking on the password field while keeping the cursor; a null field
                // makes the click do nothing.
                TextView passwordField = passwordToggle.textField;
                if (passwordField != null) {
                    // Read before the transformation changes, because swapping the transformation
                    // method can reset the selection.
                    int selectionEnd = passwordField.getSelectionEnd();
                    TextView currentField = passwordToggle.textField;
                    int i = 0;
                    // i becomes 1 only when the field is currently masked, so a masked field is
                    // unmasked and any other state is masked.
                    if (currentField != null && (currentField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        i = 1;
                    }
                    TextView targetField = passwordToggle.textField;
                    if (i != 0) {
                        targetField.setTransformationMethod(null);
                    } else {
                        targetField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the cursor is
                    // restored only for a real position.
                    if (selectionEnd >= 0) {
                        passwordToggle.textField.setSelection(selectionEnd);
                    }
                    // Called last so the toggle reflects the field's new masking state.
                    passwordToggle.refreshToggleState();
                    return;
                }
                return;
            case 9:
                PlayerControlPanel controlPanel = (PlayerControlPanel) obj;
                // Flips the panel's toggled state; the next click flips it back.
                controlPanel.setToggled(!controlPanel.toggled);
                return;
            case 10:
                PlayerControlPanel trackControls = ((TrackSelectionAdapter) obj).controls;
                // Does nothing without a player or when the player rejects this command; otherwise
                // selection parameters are rebuilt from the current ones.
                if (trackControls.player != null && trackControls.player.supportsCommand(29)) {
                    SelectionParameters parameters = trackControls.player.getSelectionParameters();
                    trackControls.player.setSelectionParameters(parameters.toBuilder().clearOverridesForType(1).setTypeDisabled(1, false).build());
                    SettingsAdapter settingsAdapter = trackControls.settingsAdapter;
                    ((String[]) settingsAdapter.subtexts)[1] = trackControls.getResources().getString(R.string.exo_track_selection_auto);
                    trackControls.settingsWindow.dismiss();
                    return;
                }
                return;
            case 11:
                SettingsViewHolder settingsViewHolder = (SettingsViewHolder) obj;
                PlayerControlPanel panel = settingsViewHolder.controls;
                int itemPosition = settingsViewHolder.getItemPosition();
                float[] presets = PlayerControlPanel.presetValues;
                // Row 0 opens the option submenu and row 1 the track submenu, both anchored to the
                // settings button; any other row just closes the settings window.
                if (itemPosition == 0) {
                    panel.showSettingsMenu(panel.optionAdapter, panel.settingsButton);
                    return;
                } else if (itemPosition == 1) {
                    panel.showSettingsMenu(panel.trackAdapter, panel.settingsButton);
                    return;
                } else {
                    panel.settingsWindow.dismiss();
                    return;
                }
            case 12:
                PlayerControlPanel textControls = ((TrackSelectionAdapter) obj).controls;
                // Same guard as kind 10; here overrides for type 3 are cleared along with
                // preferred languages, roles and selection flags, and the window is then
                // dismissed.
                if (textControls.player != null && textControls.player.supportsCommand(29)) {
                    SelectionParameters textParameters = textControls.player.getSelectionParameters();
                    textControls.player.setSelectionParameters(textParameters.toBuilder().clearOverridesForType(3).clearPreferredLanguages().clearPreferredRoles().clearSelectionFlags().build());
                    textControls.settingsWindow.dismiss();
                    return;
                }
                return;
            case 13:
                OverflowController overflowController = (OverflowController) obj;
                // The hide timeout is restarted on every click, even when the view id matches
                // neither overflow button.
                overflowController.resetHideTimeout();
                if (view.getId() == R.id.exo_overflow_show) {
                    overflowController.showOverflowAnimator.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    overflowController.hideOverflowAnimator.start();
                    return;
                } else {
                    return;
                }
            case 14:
                PlayerContainerView containerView = (PlayerContainerView) obj;
                containerView.setToggled(!containerView.toggled);
                return;
        }
    }
}
