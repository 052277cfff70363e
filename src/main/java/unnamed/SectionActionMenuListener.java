/*
 * Handles a click in a curated package's action bar in one of three ways, chosen once by the
 * constructor through kind. Kind 0 starts a SectionActionTask. Kind 1 opens SectionPersonalizer.
 * Any other kind builds an ActionSheet whose items depend on the section's flags and on whether
 * the current user owns or contributes to it. The three constructors take the same three types and
 * differ only in argument order, so that order alone selects the behaviour.
 */
package unnamed;

import android.view.View;

import flipboard.app.R;
import flipboard.model.FeedSectionLink;
import flipboard.model.TocSection;
import flipboard.toolbox.usage.UsageEvent;

import java.util.Objects;

public final class SectionActionMenuListener implements View.OnClickListener {
	// Selects which click behaviour this listener performs.
	public final byte kind;
	public final PackageActionBar actionBar;
	public final Section section;
	public final CuratedPackagePage page;

	/**
	 * Sets kind 2, so a click falls past the switch and builds the action sheet.
	 */
	public SectionActionMenuListener(PackageActionBar actionBar, Section section, CuratedPackagePage page) {
		this.kind = (byte)2;
		this.actionBar = actionBar;
		this.section = section;
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		PackageActionBar actionBar = this.actionBar;
		Section section = this.section;
		CuratedPackagePage page = this.page;
		switch (this.kind) {
			// With a feed section on the page, the task also gets the page's source items and page
			// source and the flag 32; without one, those arguments are null and the flag is 60.
			case 0: {
				Section feedSection = page.feedSection;
				if (feedSection != null) {
					new SectionActionTask(ToastUtils.findActivity(actionBar), this.section, page.feedSection, page.sourceItems, page.pageSource, null).execute();
					return;
				}
				new SectionActionTask(ToastUtils.findActivity(actionBar), this.section, null, null, null, null).execute();
				return;
			}
			case 1: {
				// Personalization targets the page's feed section when present, otherwise this
				// listener's section.
				Section feedSection = page.feedSection;
				if (feedSection != null) {
					section = feedSection;
				}
				BottomSheetHelper.showSheet(ToastUtils.findActivity(actionBar), section, UsageEvent.MethodEventData.personalize, "layout_nav_bar", new DispatchLambda2(actionBar, section, (byte)22), 48);
				return;
			}
		}
		// Reached for every kind except 0 and 1, since both of those cases return. Items appear in
		// the order they are added.
		ActionSheet actionSheet = new ActionSheet(Objects.requireNonNull(ToastUtils.findActivity(actionBar)), Objects.requireNonNull(view));
		actionSheet.addItem(R.string.back_to_top, new TocCallback(page, (byte)20), true);
		boolean flipIntoDisabled = section.isFlipIntoDisabled();
		TocSection toc = section.toc;
		if (!flipIntoDisabled) {
			actionSheet.addItem(R.string.action_sheet_flip_item_into_magazine, new ActionSheetItemListener(actionBar, section, (byte)0), true);
		}
		if (section.isShareable() || section.isProfile() || section.isShareableFeed()) {
			actionSheet.addItem(R.string.share_button, new ActionSheetItemListener(actionBar, section, (byte)1), true);
		}
		// Ownership is checked against the current user's uid. It gates the magazine invite and
		// edit items, and it hides the leave-contributors item from owners.
		boolean isOwner = section.isCurrentUserId(AppSessionManager.instance.getUser().userId);
		if (section.isMagazine() && isOwner) {
			actionSheet.addItem(R.string.invite_button_title, new ActionSheetItemListener(actionBar, section, (byte)2), true);
			actionSheet.addItem(R.string.edit_magazine_title, new ActionSheetItemListener(actionBar, section, (byte)3), true);
		}
		// When the section hides user actions, the mute, block and flag items are all left out.
		if (!section.hidesUserActions()) {
			if (section.isProfile()) {
				FeedSectionLink profileSectionLink = section.getSectionMeta().getProfileSectionLink();
				if (profileSectionLink != null) {
					actionSheet.addItem(R.string.show_less_mute_user, new SwitchRunnable(actionBar, profileSectionLink, (byte)22), true);
				}
				if (toc.getUserid() != null) {
					// The block item's title switches to unblock when the section is already
					// blocked.
					String title = actionBar.getContext().getString(section.isBlocked() ? R.string.unblock_user_with_name : R.string.block_user_with_name, section.getTitleForDisplay());
					actionSheet.addOption(title, new ActionSheetItemListener(section, actionBar));
				}
			}
			if (section.isFlaggable()) {
				String userid = toc.getUserid();
				if (userid != null) {
					actionSheet.addItem(R.string.flag_inappropriate, new ActionDispatcher(actionBar, userid, section, (byte)25), true);
				}
			}
		}
		if (!isOwner && AppSessionManager.instance.getUser().isContributorOf(section)) {
			actionSheet.addItem(R.string.action_sheet_remove_self_from_contributors, new ActionSheetItemListener(actionBar, section, (byte)5), true);
		}
		actionSheet.show();
	}

	/**
	 * Sets kind 0, the task-launching click.
	 */
	public SectionActionMenuListener(CuratedPackagePage page, PackageActionBar actionBar, Section section) {
		this.kind = (byte)0;
		this.page = page;
		this.actionBar = actionBar;
		this.section = section;
	}

	/**
	 * Sets kind 1, the personalize click.
	 */
	public SectionActionMenuListener(CuratedPackagePage page, Section section, PackageActionBar actionBar) {
		this.kind = (byte)1;
		this.page = page;
		this.section = section;
		this.actionBar = actionBar;
	}
}
