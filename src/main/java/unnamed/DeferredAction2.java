/*
 * Runs one of six unrelated deferred actions on target, chosen by the kind byte, with enabled
 * picking the branch inside each one. Cases 0 to 5 return Unit.INSTANCE. Any other kind returns a
 * String, or null. The two constructors store the same three fields and differ only in argument
 * order.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;

import flipboard.activities.AccountLoginActivity;
import flipboard.app.R;
import flipboard.model.ConfigService;
import flipboard.toolbox.usage.UsageEvent;

import java.util.Map;

public final class DeferredAction2 implements Function0 {
    /**
     * Values 0 to 5 select a case in invoke. Every other value falls to the default case, which
     * casts target to HomeCarouselPresenter8, so a wrong target type fails there with
     * ClassCastException.
     */
    public final byte kind;
    public final Object target;
    public final boolean enabled;

    public DeferredAction2(Object target, boolean enabled, byte kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        String s = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                AccountLoginActivity activity = (AccountLoginActivity) target;
                // When enabled, login finishes at once. Otherwise the pending-details flag is
                // saved, the name is filled from the new account (as onLoginComplete does) before the
                // details screen appears, and the email next button is refreshed.
                if (enabled) {
                    activity.finishWithResult(true);
                } else {
                    // The first-launch login is reported only when the activity is in its first
                    // launch, and only on the details path.
                    if (activity.getInFirstLaunch()) {
                        PrivacyPolicyPrefs.INSTANCE.markShown(activity.getNavFrom(), true);
                    }

                    SharedPreferences.Editor editor = AppPreferences.get().edit();
                    editor.putBoolean("pref_pending_account_details", true);
                    editor.apply();
                    activity.prefillFullName();
                    activity.showDetailsScreen();
                    activity.getEmailNextButton().showContent();
                }

                return unit;
            case 2:
                Function0 action = (Function0) target;
                if (enabled) {
                    action.invoke();
                }

                return unit;
            case 3:
                DismissibleHost source = (DismissibleHost) target;
                if (enabled) {
                    kotlinx.coroutines.Job dismissible = source.getDismissible();
                    // With no dismissible, enabled does nothing; otherwise the signal is completed
                    // with Unit.
                    if (dismissible != null) {
                        ((kotlinx.coroutines.CompletableDeferred) dismissible).complete(unit);
                    }
                }

                return unit;
            case 4:
                QueuedAction item = (QueuedAction) target;
                if (enabled) {
                    QueuedAction.run(item);
                }

                return unit;
            case 5:
                HomeCarouselPresenter presenter = (HomeCarouselPresenter) target;
                // The section comes from the pager's current page and may be null, which skips
                // both branches.
                Section section = presenter.carouselAdapter.getSectionAt(presenter.viewPager.getCurrentItem());
                // Enabled with a section mutes it and opens the sheet. Otherwise only a board-feed
                // section is reloaded through the API client, with its items subscribed to by a
                // ErrorReportingObserver.
                if (enabled && section != null) {
                    section.isMuted = true;
                    BottomSheetHelper.showSheet(presenter.activity, section, UsageEvent.MethodEventData.cover, "find_your_passion", null, 112);
                } else if (section != null && section.isBoardFeed()) {
                    AppSessionManager manager = AppSessionManager.instance;
                    manager.getApiClient().loadSection(section).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new ErrorReportingObserver((byte) 0));
                }

                return unit;
            default:
                ComposeBridgeContent content = (ComposeBridgeContent) target;
                if (enabled) {
                    // Enabled returns the image caption placeholder and never reads
                    // targetServiceId.
                    s = content.activity.getString(R.string.flip_compose_caption_placeholder_with_image_text);
                } else {
                    String serviceId = content.getBridgeViewModel().targetServiceId;
                    // A null targetServiceId is reported as uninitialized; throw null runs only if
                    // that helper returns.
                    if (serviceId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("targetServiceId");
                        throw null;
                    }

                    // For the id "flipboard", s stays null and null is returned.
                    if (!serviceId.equals("flipboard")) {
                        Context context = content.activity;
                        FlowHolder flowHolder = content.getBridgeViewModel();
                        String serviceId1 = flowHolder.targetServiceId;
                        if (serviceId1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("targetServiceId");
                            throw null;
                        }

                        AppSessionManager.instance.getClass();
                        Map services = ConfigServiceIndex.byId;
                        // A null service map falls back to EmptyExternalIds.INSTANCE. For an id
                        // missing from the map, s stays null and that null is passed to the format
                        // string.
                        ConfigService service = (ConfigService) (services == null ? java.util.Collections.emptyMap() : services).get(serviceId1);
                        if (service != null) {
                            s = service.displayName();
                        }

                        s = context.getString(R.string.social_action_post_on_service_format, s);
                    }
                }

                return s;
        }
    }

    /**
     * This constructor stores the same fields as the first; only the parameter order differs.
     */
    public DeferredAction2(boolean enabled, Object target, byte kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }
}
