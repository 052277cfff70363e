/*
 * Connects the app to the Branch SDK in three ways. It produces a share deep link as a flow, reads
 * the latest referring parameters into app params, and starts a Branch session when the app is
 * launched from a link. Each method first obtains the Branch client from the application context,
 * and logs under the branch tag only when debug logging is on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.flipboard.data.models.BranchProperties;

import java.util.Collections;
import java.util.List;

import kotlinx.serialization.KSerializer;

import org.json.JSONObject;

public final class BranchDeepLinkProvider implements BranchProvider {
    public static final DebugLogger LOG = new DebugLogger("branch");
    public boolean enabled;
    public boolean openedFirstLaunchViaBranch;
    public static final BranchDeepLinkCompanion Companion = new BranchDeepLinkCompanion();

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final Object getBranchDeepLink(Context context, BranchParams params) {
        if (DebugLogger.enabled) {
            Log.d(LOG.tag, "[getBranchDeepLink] generating new deep link");
        }
        // The returned client is discarded here; later steps obtain it again when they need it.
        io.branch.referral.Branch.getAutoInstance(context.getApplicationContext());

        // The channel flow's body is given the params and context, and the flow runs with no
        // execution context of its own.
        SuspendLambdaState innerFlow = new SuspendLambdaState(params, context, null, (byte) 9);
        kotlinx.coroutines.flow.Flow flow = kotlinx.coroutines.flow.FlowKt.callbackFlow((kotlin.jvm.functions.Function2) innerFlow);

        // Callers receive a wrapper that holds the channel flow together with this provider, the
        // context and the params.
        return new BranchLinkFlow(flow, this, context, params);
    }

    @Override
    public final BranchParams getReferringParams(Context context) {
        // Obtains the client afresh and asks it for the latest referring params as JSON.
        JSONObject referringParams = io.branch.referral.Branch.getAutoInstance(context.getApplicationContext()).getLatestReferringParams();
        boolean enabled = DebugLogger.enabled;
        DebugLogger logger = LOG;
        if (enabled) {
            Log.d(logger.tag,
                    "[getReferringParams] latest referring params: " + referringParams);
        }

        BranchParams params = null;
        Object properties = null;
        // kotlinx.serialization reports decoding failures as subclasses of
        // IllegalArgumentException. A payload that doesn't match therefore leaves properties null,
        // and the method returns null.
        try {
            kotlinx.serialization.json.Json json = JsonFormats.json;
            String paramsString = referringParams.toString();
            kotlinx.serialization.modules.SerializersModule module = json.getSerializersModule();
            kotlin.jvm.internal.ReflectionFactory reflection = new kotlin.jvm.internal.ReflectionFactory();
            kotlin.reflect.KClass type = reflection.getOrCreateKotlinClass(BranchProperties.class);
            List list = Collections.EMPTY_LIST;
            properties = json.decodeFromString(
                    (KSerializer) kotlinx.serialization.SerializersKt.serializer(module, reflection.typeOf(type, list, true)), paramsString);
        } catch (IllegalArgumentException e) { }

        BranchProperties props = (BranchProperties) properties;
        // Only a complete set of required properties yields referring params
        if (props != null) {
            String id = props.id;
            if (id != null) {
                String title = props.title;
                if (title != null) {
                    String imageUrl = props.imageUrl;
                    if (imageUrl != null) {
                        String contentUrl = props.contentUrl;
                        if (contentUrl != null) {
                            String feature = props.feature;
                            if (feature != null) {
                                // extra is the only optional field and may be null; the last
                                // constructor argument is always null.
                                String extra = props.extra;
                                params = new BranchParams(id, title, imageUrl, contentUrl, feature, extra, null);
                            }
                        }
                    }
                }
            }
        }
        if (DebugLogger.enabled) {
            Log.d(logger.tag, "[getReferringParams] properties: " + params);
        }
        return params;
    }

    @Override
    public final void handleDeepLinkLaunch(android.app.Activity activity, ActionHandler3 arg) {
        if (DebugLogger.enabled) {
            Log.d(LOG.tag, "[handleDeepLinkLaunch] handling app launch via Branch deep link");
        }
        io.branch.referral.Branch.getAutoInstance(activity.getApplicationContext());

        // The session builder gets a callback that wraps arg and this provider, plus the launching
        // intent's data URI. Both must be set before init starts the session.
        io.branch.referral.Branch.InitSessionBuilder holder = io.branch.referral.Branch.sessionBuilder(activity);
        ActionWrapper callback = new ActionWrapper(arg, this, (byte) 4);
        holder.withCallback(callback);
        Uri data = activity.getIntent().getData();
        holder.withData(data);
        holder.init();
    }
}
