/*
 * The call-to-action buttons of an ad tile (AdItemView), over a gradient that keeps them readable. A tap logs the ad's
 * click tracking and opens the button's click URL through AdController.
 */
package flipboard.gui.section.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import flipboard.model.Ad;
import unnamed.AdController;
import unnamed.Section;
import unnamed.ToastUtils;

/**
 * Buttons are not added here; each comes from createButtonView, and the ad their taps report is
 * whatever setVideoInfo stored last.
 */
public class AdButtonGroup extends LinearLayout {
    public final ArrayList<View> buttonViews = new ArrayList<>();
    public final ArrayList<Integer> buttonColors = new ArrayList<>();
    public final View gradientView;
    /**
     * Read when a button is tapped, not when the button is made, so a later setVideoInfo still
     * reaches existing buttons; null until setVideoInfo runs.
     */
    public Ad ad;

    public AdButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gradientView = new View(context);
        // 0x66000000 is ARGB black at alpha 0x66, about 40% opaque.
        gradientView.setBackgroundColor(0x66000000);
        // 24dp turned into pixels and truncated: at density 2.0 the gradient is 48 px tall.
        addView(gradientView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (24 * getResources().getDisplayMetrics().density)));
    }

    public View createButtonView(Section section, Ad.Button button, List<String> clickTrackingUrls) {
        TextView view = new TextView(getContext());
        view.setText(button.text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Minimum height of 48dp; at density 3.0 that is 144 px.
        view.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        view.setBackgroundColor(button.getColor());
        view.setOnClickListener(v -> {
            // Click tracking is logged first, then the button's click_url is opened from the
            // tapped view's activity.
            AdController.logClick(clickTrackingUrls, ad);
            AdController.handleClick(section, ToastUtils.activityOf(v), ad, button.click_url);
        });
        // The view is returned without being attached to this group; the caller places it.
        return view;
    }

    public void setVideoInfo(Ad ad) {
        this.ad = ad;
    }
}
