/*
 * Handles a tap on the rate-me prompt, where the byte given at construction picks the branch: 0
 * accepts and 1 declines. Accepting records "yes" locally and on the current account, opens a
 * rating page, reports usage and analytics events with the shown count, then posts a follow-up
 * after one second. Declining records "no", reports a usage event, and swaps the prompt's views
 * for a message and hint with 400 ms animations. It then posts a follow-up timed to run when those
 * animations end.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import flipboard.app.R;
import flipboard.gui.section.item.RateMeItemView;
import flipboard.toolbox.usage.UsageEvent;

public final class RateMeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; only 0 and 1 have their own handling, and any other value
     * falls to the default branch.
     */
    public final byte action;
    public final RateMeItemView itemView;

    public RateMeClickListener(RateMeItemView rateMeItemView, byte action) {
        this.action = action;
        this.itemView = rateMeItemView;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.action;
        RateMeItemView rateMeItemView = this.itemView;
        switch (b) {
            case 0:
                // The "yes" goes to local preferences and is also queued as a state change on the
                // current account, so both places hold the same answer.
                AppPreferences.get().edit().putString("rate_state", "yes").apply();
                AppSessionManager instance2 = AppSessionManager.instance;
                UserSession currentAccount = instance2.getCurrentAccount();
                currentAccount.enqueueStateChange(new RateStateChange(currentAccount, "yes"));
                AdConfig configSetting = AdConfig.get();
                AppSessionManager instance3 = AppSessionManager.instance;
                // Logged-out users get the briefing rating URL and everyone else the app-rating
                // URL; the item view's context launches the VIEW intent.
                rateMeItemView.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(instance3.isLoggedOut() ? configSetting.getAppRatingBriefingURL() : configSetting.getAppRatingURL())));
                UsageEvent create = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert);
                create.set(UsageEvent.CommonEventData.type, "rate_app");
                create.set(UsageEvent.CommonEventData.target_id, "rate clicked");
                // The shown count, 0 if never stored, is read once and feeds both the usage event
                // and the "quantity" value of the analytics bundle.
                int i = AppPreferences.get().getInt("rate_me_shown_count", 0);
                create.set(UsageEvent.CommonEventData.number_items, Integer.valueOf(i));
                create.submit();
                Bundle bundle = new Bundle();
                bundle.putInt("quantity", i);
                AppSessionManager instance4 = AppSessionManager.instance;
                instance4.getFirebaseAnalytics().logEvent("willing_to_rate", bundle);
                // The follow-up action with byte 0 runs one second after the rating page is
                // started.
                rateMeItemView.postDelayed(new RateMeDelayedAction(rateMeItemView, (byte) 0), 1000L);
                return;
            case 1:
                AppPreferences.get().edit().putString("rate_state", "no").apply();
                AppSessionManager instance5 = AppSessionManager.instance;
                UserSession currentAccount2 = instance5.getCurrentAccount();
                currentAccount2.enqueueStateChange(new RateStateChange(currentAccount2, "no"));
                UsageEvent create2 = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert);
                create2.set(UsageEvent.CommonEventData.type, "rate_app");
                create2.set(UsageEvent.CommonEventData.target_id, "rate denied");
                create2.set(UsageEvent.CommonEventData.number_items, Integer.valueOf(AppPreferences.get().getInt("rate_me_shown_count", 0)));
                create2.submit();
                // The message text is set before the message view is revealed, so it never shows
                // stale text.
                rateMeItemView.messageView.setText(rateMeItemView.getResources().getString(R.string.section_swipe_up_for_more_content));
                // Turning off child clipping lets the translated children draw outside the item's
                // bounds while they slide.
                rateMeItemView.setClipChildren(false);
                // Primary and secondary views slide down by their own height and the tertiary view
                // slides up by its height, all fading out over 400 ms.
                rateMeItemView.primaryView.animate().translationY((float) rateMeItemView.primaryView.getHeight()).alpha(0.0f).setDuration(400L).start();
                rateMeItemView.secondaryView.animate().translationY((float) rateMeItemView.secondaryView.getHeight()).alpha(0.0f).setDuration(400L).start();
                rateMeItemView.tertiaryView.animate().translationY((float) (-rateMeItemView.tertiaryView.getHeight())).alpha(0.0f).setDuration(400L).start();
                // Value 0 is View.VISIBLE; message and hint become visible but start fully
                // transparent and offset below and above their resting place, so they can slide
                // in.
                rateMeItemView.messageView.setVisibility(View.VISIBLE);
                rateMeItemView.hintView.setVisibility(View.VISIBLE);
                rateMeItemView.messageView.setTranslationY((float) rateMeItemView.messageView.getHeight());
                rateMeItemView.hintView.setTranslationY((float) (-rateMeItemView.hintView.getHeight()));
                rateMeItemView.messageView.setAlpha(0.0f);
                rateMeItemView.hintView.setAlpha(0.0f);
                // Both animate back to offset 0 and full opacity over the same 400 ms as the
                // outgoing views.
                rateMeItemView.messageView.animate().alpha(1.0f).translationY(0.0f).setDuration(400L).start();
                rateMeItemView.hintView.animate().alpha(1.0f).translationY(0.0f).setDuration(400L).start();
                // The 400 ms delay equals the animation duration, so the follow-up with byte 1
                // runs once the swap has finished.
                rateMeItemView.postDelayed(new RateMeDelayedAction(rateMeItemView, (byte) 1), 400L);
                return;
            default:
                // Any other action value opens a support chat through the view's context, cast to
                // Activity.
                ComposeLogger.openChat((Activity) rateMeItemView.getContext(), "layout");
                return;
        }
    }
}
