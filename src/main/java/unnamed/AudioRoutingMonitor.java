/*
 * Holder shared by several roles, each picked by its constructor. Avatar role (edit profile): shows
 * the account's avatar; a tap on it or its subtitle offers to take a photo, pick an image or remove
 * the avatar (AvatarPickerAction 0, 1 and 2). value holds the chosen avatar URL ("" once removed),
 * and callback runs after each change.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.service.Account;

public final class AudioRoutingMonitor {
    public final Object activity;
    public final ImageView avatarView;
    public Object callback;
    public Object value;

    public AudioRoutingMonitor(FlipboardActivity activity, ImageView avatarView, TextView subtitleView) {
        this.activity = activity;
        this.avatarView = avatarView;
        this.callback = (Action) () -> kotlin.Unit.INSTANCE;
        Account account = StringUtils2.findAccount(AppSessionManager.instance, "flipboard");
        setStatus(account != null ? account.userService.getProfileImageUrl() : null);
        this.value = null;
        avatarView.setOnClickListener(v -> showChoices());
        if (subtitleView != null) {
            subtitleView.setOnClickListener(v -> showChoices());
        }
    }

    /** Bottom-nav tab role (BottomNavController): the tab's button, its icon and its selection indicator. */
    public Object button;
    public Object icon;
    public Object indicator;
    public Object badge;

    /** A tab button for the bottom nav bar (the caller adds it): iconRes and the word titleRes over a hidden indicator. */
    public AudioRoutingMonitor(FlipboardActivity activity, ViewGroup bar, int iconRes, int titleRes) {
        this.activity = activity;
        ImageView iconView = new ImageView(activity);
        iconView.setImageResource(iconRes);
        iconView.setAlpha(0.32f);
        this.avatarView = iconView;
        View indicatorView = new View(activity);
        indicatorView.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.textPrimary, activity));
        indicatorView.setVisibility(View.INVISIBLE);
        LinearLayout tab = new LinearLayout(activity);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setContentDescription(activity.getString(titleRes));
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tab.addView(iconView);
        // The placeholder icon has no word of its own, so the tab's title stands under it.
        TextView label = new TextView(activity);
        label.setText(titleRes);
        label.setTextSize(10);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(ThemeUtils.getThemeColor(R.attr.textPrimary, activity));
        tab.addView(label);
        float density = activity.getResources().getDisplayMetrics().density;
        tab.addView(indicatorView, new LinearLayout.LayoutParams((int) (24 * density), (int) (2 * density)));
        this.button = tab;
        this.icon = iconView;
        this.indicator = indicatorView;
        View badgeView = new View(activity);
        badgeView.setBackgroundColor(activity.getResources().getColor(R.color.brand_red, null));
        badgeView.setVisibility(View.GONE);
        tab.addView(badgeView, new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density)));
        this.badge = badgeView;
    }

    /** Shows the avatar at url, or the default avatar for a null or empty url. */
    public final void setStatus(String url) {
        this.value = url;
        if (url == null || url.isEmpty()) {
            avatarView.setImageResource(R.drawable.avatar_default);
        } else {
            ImageRequestBuilder request = ImageLoader.with(avatarView.getContext());
            request.placeholderResId = R.drawable.avatar_default;
            request.fallbackUrl = url;
            request.loadInto(avatarView);
        }
    }

    private void showChoices() {
        FlipboardActivity host = (FlipboardActivity) activity;
        AlertDialogBuilder dialog = new AlertDialogBuilder();
        dialog.items = new CharSequence[]{host.getString(R.string.avatar_take_photo),
                host.getString(R.string.avatar_choose_image), host.getString(R.string.avatar_remove)};
        dialog.dismissListener = new ComposeSupport() {
            @Override
            public void onItemSelected(BaseDialogFragment fragment, int index) {
                fragment.dismiss();
                new AvatarPickerAction(AudioRoutingMonitor.this, (byte) index).invoke();
            }
        };
        dialog.showIfActive(host, "avatar_choices");
    }
}
