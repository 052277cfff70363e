/*
 * Stand-in for Google Mobile Ads' AdManagerAdRequest (the ads SDK is not served): the custom
 * targeting, publisher id and content URLs of one ad request.
 */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AdManagerAdRequest {
    private final Bundle customTargeting;
    private final String publisherProvidedId;
    private final String contentUrl;
    private final List<String> neighboringContentUrls;

    private AdManagerAdRequest(Builder builder) {
        customTargeting = builder.customTargeting;
        publisherProvidedId = builder.publisherProvidedId;
        contentUrl = builder.contentUrl;
        neighboringContentUrls = builder.neighboringContentUrls;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public List<String> getNeighboringContentUrls() {
        return neighboringContentUrls;
    }

    public static final class Builder {
        final Bundle customTargeting = new Bundle();
        String publisherProvidedId;
        String contentUrl;
        List<String> neighboringContentUrls = new ArrayList<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putString(key, String.join(",", values));
            return this;
        }

        public Builder setPublisherProvidedId(String id) {
            publisherProvidedId = id;
            return this;
        }

        /**
         * No check is made here; Google Mobile Ads rejects a null, empty or over-512-character
         * content URL with an exception.
         */
        public Builder setContentUrl(String url) {
            contentUrl = url;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls = urls;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
