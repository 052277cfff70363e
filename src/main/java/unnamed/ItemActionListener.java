package unnamed;

import android.net.Uri;
import android.view.View;

import flipboard.model.ConfigSection;
import flipboard.model.DualBrick;
import flipboard.model.FeedItem;
import flipboard.service.FlipboardUrlHandler;

/** Click handler for an item's controls; kind selects the action. */
public final class ItemActionListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final boolean flag;
    public final byte kind;

    public ItemActionListener(Object target, Object value, byte kind) {
        this(target, value, false, kind);
    }

    public ItemActionListener(Object target, Object value, boolean flag, byte kind) {
        this.target = target;
        this.value = value;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // An album's gallery button opens its click-out URL: a link the app handles opens
                // inside it, any other in the browser.
                String url = (String) value;
                if (url != null && !url.isEmpty()) {
                    Uri uri = Uri.parse(url);
                    if (!FlipboardUrlHandler.handleUrl(view.getContext(), uri, "layout", null, null, true, false)) {
                        SocialHelper.INSTANCE.openUrl(view.getContext(), uri);
                    }
                }
                break;
            }
            case 2: {
                // A brick of the content drawer's brick pager opens its section.
                ContentDrawerBrickAdapter adapter = (ContentDrawerBrickAdapter) target;
                SectionNavigator.forSection((ConfigSection) value).open(adapter.context, "simple_content_guide");
                break;
            }
            case 3: {
                // The second tile of a dual brick opens its child brick's section, as the cover
                // opens the brick's own.
                ContentDrawerAdapter adapter = (ContentDrawerAdapter) target;
                adapter.openContentGuide(adapter.context, ((DualBrick) value).childBrick.section);
                break;
            }
            case 5:
                // The site line of a large-screen image item opens the item's page on the web.
                SocialHelper.INSTANCE.openSourceUrl(view.getContext(), (FeedItem) value);
                break;
            case 8: {
                // A user row opens the linked section, with the list's source as the origin.
                SectionLinkViewHolder holder = (SectionLinkViewHolder) target;
                if (holder.sectionLink != null) {
                    SectionNavigator.forLink(holder.sectionLink).open(view.getContext(), (String) holder.owner.source);
                }
                break;
            }
            case 1: {
                // The overflow button of a small attribution opens the item's overflow menu.
                Section section = (Section) target;
                CommonUtils.showItemOverflowMenu(new ActionRequest(ToastUtils.activityOf(view), section, "layout", flag),
                        new CoreActionTask((FeedItem) value, view, false));
                break;
            }
            default:
                throw new IllegalStateException("ItemActionListener kind " + kind);
        }
    }
}
