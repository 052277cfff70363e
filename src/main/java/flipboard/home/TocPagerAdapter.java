/*
 * Supplies the tablet table-of-contents flip pages: an optional cover page and a TOC page whose
 * header shows the signed-in account. Both views are inflated once in the constructor and handed
 * out again by instantiateItem, so each position always maps to the same view object. The
 * constructor binds the current account, then subscribes to two streams: account changes rebind
 * the header through ProfileUpdateConsumer, and filtered session events update the notifications
 * badge through NotificationBadgeConsumer. Page positions depend on SchemaUtil.hasCoverPage: with
 * a cover, 0 is the cover and 1 is the TOC; without one, 0 is the TOC.
 */
package flipboard.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.FLTextView;
import flipboard.gui.toc.CoverPage;
import flipboard.model.UserService;

import java.util.ArrayList;

import flipboard.service.Account;
import unnamed.AppSessionManager;
import unnamed.ConfigDispatcher;
import unnamed.ConsumerAction;
import unnamed.FlipPagerAdapter;
import unnamed.FlipboardLoginTracker;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.LenientFormatter;
import unnamed.ProtocolCodec;
import unnamed.RxActions;
import unnamed.TocClickListener;
import unnamed.TocPageClickListener;
import unnamed.TocViewController;
import unnamed.TokenCheckTask;
import unnamed.UserSession;
import unnamed.ViewLifecycle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public final class TocPagerAdapter extends FlipPagerAdapter {
    public final FlipboardActivity activity;
    public final ImageView avatarView;
    public final CoverPage coverPage;
    public final FLStaticTextView userInfoView;
    public final FLTextView userNameView;
    public final View tocView;
    public final View notificationsBadge;

    public TocPagerAdapter(FlipboardActivity flipboardActivity, TabletTocActivity.TocState tocState, FlipView flipView) {
        tocState.getClass();
        this.activity = flipboardActivity;
        // Inflated without attaching; instantiateItem adds the views to the FlipView itself.
        View inflate = flipboardActivity.getLayoutInflater().inflate(R.layout.tablet_cover_page, (ViewGroup) flipView, false);
        inflate.getClass();
        this.coverPage = (CoverPage) inflate;
        View inflate2 = flipboardActivity.getLayoutInflater().inflate(R.layout.tablet_toc, (ViewGroup) flipView, false);
        this.tocView = inflate2;
        View findViewById = inflate2.findViewById(R.id.toc_page_avatar);
        findViewById.getClass();
        this.avatarView = (ImageView) findViewById;
        View findViewById2 = inflate2.findViewById(R.id.toc_page_user_name);
        findViewById2.getClass();
        this.userNameView = (FLTextView) findViewById2;
        View findViewById3 = inflate2.findViewById(R.id.toc_page_user_info);
        findViewById3.getClass();
        this.userInfoView = (FLStaticTextView) findViewById3;
        View findViewById4 = inflate2.findViewById(R.id.toc_page_notifications_badge);
        findViewById4.getClass();
        this.notificationsBadge = findViewById4;
        View findViewById5 = inflate2.findViewById(R.id.toc_page_sections_container);
        // The controller's root view fills the sections container, and the refresh button below is
        // wired to the same controller.
        TocViewController tocViewController = new TocViewController(this.activity, tocState, false, false, 14840);
        ((ViewGroup) findViewById5).addView(tocViewController.getRootView());
        AppSessionManager.instance.getClass();
        UserSession userSession = AppSessionManager.instance.getCurrentAccount();
        // Bound once here so the header is filled before any account event arrives.
        bindAccount(userSession);
        Observable loginEvents = FlipboardLoginTracker.accountChanges.stream.observeOn(AndroidSchedulers.mainThread());
        ProfileUpdateConsumer profileUpdateConsumer = new ProfileUpdateConsumer(this);
        // Errors from either stream go to RxActions.ON_ERROR; each subscription is bound to
        // flipView with ViewLifecycle.bind and started right away.
        ViewLifecycle.bind(loginEvents, flipView).subscribe(profileUpdateConsumer, RxActions.ON_ERROR);
        ViewLifecycle.bind(UserSession.eventBus.subject.filter(ProtocolCodec.EVENT_FILTER).map(ConsumerAction.EVENT_MAPPER)
                .observeOn(AndroidSchedulers.mainThread()), flipView)
                .subscribe(new NotificationBadgeConsumer(this), RxActions.ON_ERROR);
        // The byte tag tells the shared listener class which target was clicked: account (0),
        // search (1) or notifications (2).
        this.tocView.findViewById(R.id.toc_page_account).setOnClickListener(new TocPageClickListener(this, (byte) 0));
        this.tocView.findViewById(R.id.toc_page_search).setOnClickListener(new TocPageClickListener(this, (byte) 1));
        this.tocView.findViewById(R.id.toc_page_notifications_container).setOnClickListener(new TocPageClickListener(this, (byte) 2));
        View findViewById6 = this.tocView.findViewById(R.id.toc_page_refresh);
        findViewById6.setOnClickListener(new TocClickListener(tocViewController, (byte) 0));
    }

    public final void bindAccount(UserSession userSession) {
        Context context = this.activity;
        // Without a Flipboard account, the header shows the placeholder title and hint text with
        // the default avatar, and returns before any account lookup.
        if (userSession.hasNoFlipboardAccount()) {
            Resources resources = context.getResources();
            this.userNameView.setText(resources.getString(R.string.fl_account_edit_title));
            this.userInfoView.setText(resources.getString(R.string.flipboard_account_username_placeholder_text));
            this.userInfoView.setVisibility(View.VISIBLE);
            // default avatar
            this.avatarView.setImageResource(2131230874);
            return;
        }
        Account account = userSession.findAccountByService("flipboard");
        // Throws if the session has no account for the "flipboard" service.
        account.getClass();
        UserService service = account.userService;
        // A missing profile URL uses the default avatar directly; otherwise the loader shows that
        // image as a placeholder until the URL loads.
        if (service.getProfileImageUrl() == null) {
            this.avatarView.setImageResource(2131230874);
        } else {
            ImageRequestBuilder request = ImageLoader.with(context);
            request.setResize(0, -1);
            request.placeholderResId = 2131230874;
            request.url = service.getProfileImageUrl();
            ImageView target = this.avatarView;
            request.loadInto(target);
        }
        this.userNameView.setText(service.getName());
        ArrayList allMagazines = userSession.getAllMagazines();
        if (!allMagazines.isEmpty()) {
            int size = allMagazines.size();
            // The singular string is used only for exactly one magazine; for example, 3 magazines
            // format the plural string with 3.
            String string = size == 1 ? context.getResources().getString(R.string.n_magazine) : context.getResources().getString(R.string.n_magazines);
            string.getClass();
            this.userInfoView.setText(LenientFormatter.format(string, Integer.valueOf(size)));
            this.userInfoView.setVisibility(View.VISIBLE);
            return;
        }
        // 8 is View.GONE, so the info line is hidden when there are no magazines.
        this.userInfoView.setVisibility(View.GONE);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        Object pageView;
        // Uses the same position mapping as instantiateItem.
        if (position == (!hasCoverPage() ? -1 : 0)) {
            pageView = this.coverPage;
        } else {
            if (position == (!hasCoverPage() ? 0 : 1)) {
                pageView = this.tocView;
            } else {
                ConfigDispatcher.throwIllegalArgument("position doesn't exist: " + position);
                return;
            }
        }
        viewGroup.removeView((View) pageView);
    }

    @Override
    public final int getCount() {
        return hasCoverPage() ? 2 : 1;
    }

    @Override
    public final Object instantiateItem(FlipView flipView, int position) {
        View view;
        // Without a cover, the cover test compares against -1, which no valid position matches, so
        // position 0 falls through to the TOC view.
        if (position == (!hasCoverPage() ? -1 : 0)) {
            view = this.coverPage;
        } else {
            if (position == (!hasCoverPage() ? 0 : 1)) {
                view = this.tocView;
            } else {
                // Any other position is reported through ConfigDispatcher.throwIllegalArgument,
                // and null is returned if that call comes back.
                ConfigDispatcher.throwIllegalArgument("position doesn't exist: " + position);
                return null;
            }
        }
        flipView.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        view.getClass();
        object.getClass();
        // Pages are the views themselves, so matching a view to its object is plain equality.
        return view.equals(object);
    }

    /** The tablet TOC opens on a cover page unless remote config sets tablet_toc_cover_type to no_cover. */
    public static boolean hasCoverPage() {
        return !"no_cover".equals(TokenCheckTask.getInstance().getString("tablet_toc_cover_type"));
    }
}
