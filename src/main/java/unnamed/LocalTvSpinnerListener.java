/*
 * Responds to the location spinner on the local TV screen by saving the chosen location and
 * restarting the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.FlipboardLocalTvActivity;

import java.util.ArrayList;

public final class LocalTvSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FlipboardLocalTvActivity activity;
    public final int initialPosition;

    public LocalTvSpinnerListener(int i, FlipboardLocalTvActivity flipboardLocalTvActivity) {
        this.initialPosition = i;
        this.activity = flipboardLocalTvActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Selecting the position the screen opened with does nothing; any other position triggers
        // the save and the restart.
        if (i != this.initialPosition) {
            ArrayList<ValidSectionLink> arrayList = TvSectionCache.items;
            // The position indexes TvSectionCache.items. When that list or its entry is null,
            // nothing is saved, but the screen still restarts.
            if (arrayList != null) {
                ValidSectionLink validSectionLink = arrayList.get(i);
                if (validSectionLink != null) {
                    AppPreferences.get().edit().putString("flipboard_tv_local_location", validSectionLink.remoteId).apply();
                }
            }
            Intent intent = new Intent(this.activity, FlipboardLocalTvActivity.class);
            intent.putExtra("should_finish_other_section_activities", true);
            this.activity.startActivity(intent);
            // Zero animation resources make the relaunched screen appear without a transition.
            this.activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
