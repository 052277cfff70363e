/*
 * Renders one of two feed rows, chosen by which constructor ran. The ViewGroup constructor
 * inflates a hidden-package message with a control to manage muted sources (type 1); the other
 * constructor wraps a native ad (type 0). The fields adView, payload and content are shared
 * between the modes and hold different objects in each, so bind switches on type before casting
 * them, and each cast holds only for the constructor that set type. For ads, bind attaches the
 * native ad, an optional verification session and the session callbacks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.VendorVerification;

import java.util.List;
import java.util.Objects;

public final class PackageHiddenViewHolder extends FeedRowViewHolder<FeedRow> {
    public static final int VIEW_TYPE = 0;
    public final byte type;
    public final Object payload;
    public final View adView;
    public final Object content;

    /**
     * Type 1 holds the message TextView in adView, the manage-muted-sources view in payload and
     * the actions in content. A null actions argument or a missing message view throws here.
     */
    public PackageHiddenViewHolder(ViewGroup parent, SectionItemActions actions) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.package_hidden_item, parent, false));
        View view = itemView;
        type = 1;
        Objects.requireNonNull(actions);
        content = actions;
        View message = view.findViewById(R.id.package_hidden_item_message);
        Objects.requireNonNull(message);
        adView = (TextView) message;
        payload = view.findViewById(R.id.package_hidden_item_manage_muted_sources);
        ((View) payload).setOnClickListener(new ClickRouter(this, (byte) 19));
    }

    @Override
    public final void bind(FeedRow listItem, Section sectionState) {
        byte type = this.type;
        View itemView = this.itemView;
        View adView = this.adView;
        switch (type) {
            case 0:
                {
                    NativeAdView nativeAdView = (NativeAdView) adView;
                    Ad ad = ((AdRow) listItem).source.ad;
                    FeedItem item = ad.item;
                    FeedItem refersTo = item.getRefersTo();
                    // An ad item that refers to no other item leaves the row unbound.
                    if (refersTo != null) {
                        NativeAd dfpUnifiedNativeAd = item.getDfpUnifiedNativeAd();
                        if (dfpUnifiedNativeAd != null && nativeAdView != null) {
                            nativeAdView.setNativeAd(dfpUnifiedNativeAd);
                        }
                        AdVerificationState verificationState = (AdVerificationState) this.payload;
                        verificationState.adView = itemView;
                        List<VendorVerification> scripts = ad.vendor_verification_scripts;
                        AdVerificationSession session = null;
                        // A verification session is created only when scripts exist, the item has
                        // no DFP unified native ad, the sub type is not facebook, the impression
                        // is not yet logged and verification is enabled. Otherwise, or if
                        // construction throws, session stays null, and that null is still stored
                        // on the state.
                        if (scripts != null && ad.item.getDfpUnifiedNativeAd() == null
                                && !GsonHelper.equalsNullable(ad.sub_type, "facebook") && !ad.impressionLogged) {
                            FlipboardActivity activity = (FlipboardActivity) verificationState.activity;
                            try {
                                if (MetricsLogger.enabled) {
                                    session = new AdVerificationSession(itemView, activity, scripts);
                                }
                            } catch (Exception e) {
                                MetricsLogger.errorHandler.invoke(e, null);
                            }
                        }
                        verificationState.session = session;
                        ConstructedNativeAdView contentView = (ConstructedNativeAdView) this.content;
                        contentView.bindItem(sectionState, item);
                        // Click handling goes on the content view only when there is no
                        // NativeAdView and the item is not a custom template ad.
                        if (nativeAdView == null && !refersTo.isDfpCustomTemplateAd()) {
                            contentView.setOnClickListener(new ViewClickHandler(this, ad, (byte) 6));
                        }
                        contentView.setOnSessionBegun(new AdImpressionAction(this, ad, (byte) 0));
                        contentView.setOnSessionEnded(new AdImpressionAction(this, ad, (byte) 1));
                    }
                    return;
                }
            default:
                {
                    // Any type other than 0 is the hidden row. The item's index is used as a
                    // string resource id, and line breaks in that text become spaces.
                    HiddenFeedItem hiddenItem = (HiddenFeedItem) listItem;
                    TextView messageView = (TextView) adView;
                    String message = itemView.getContext().getString(hiddenItem.index);
                    messageView.setText(message.replace("\n", " "));
                    return;
                }
        }
    }

    /**
     * Type 0 uses nativeAdView as the row's root when it is present and the content view
     * otherwise; adView may then be null, which bind checks before setting the ad.
     */
    public PackageHiddenViewHolder(ConstructedNativeAdView contentView, NativeAdView nativeAdView, AdVerificationState verificationState) {
        super((View) (nativeAdView != null ? nativeAdView : contentView));
        type = 0;
        content = contentView;
        adView = nativeAdView;
        payload = verificationState;
    }
}
