/*
 * Runs one of five Helpshift UI steps chosen by a byte code against a shared HelpCenterHolder.
 * Four of them reach the web chat host through a weak reference and do nothing once it has been
 * collected. The other drains the holder's key handler. The last step injects stored local data
 * into the help center page as JSON.
 */
package unnamed;

import com.helpshift.activities.HSMainActivity;

import java.lang.ref.WeakReference;

public final class HelpCenterTask implements Runnable {
    public final byte action;
    public final HelpCenterHolder holder;

    public HelpCenterTask(HelpCenterHolder helpCenterHolder, byte b) {
        this.action = b;
        this.holder = helpCenterHolder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((UncaughtHandler) this.holder.xKeysHandler).drain();
                return;
            case 1: {
                // The host is held weakly, so a collected host or a null activity turns the step
                // into a no-op instead of an error.
                WebChatHost webChatHost = (WebChatHost) ((WeakReference) this.holder.webChatHost).get();
                if (webChatHost != null) {
                    HSMainActivity hSMainActivity = webChatHost.activity;
                    if (hSMainActivity != null) {
                        hSMainActivity.onBackPressed();
                    }
                }
                return;
            }
            case 2: {
                WebChatHost webChatHost = (WebChatHost) ((WeakReference) this.holder.webChatHost).get();
                if (webChatHost != null) {
                    HSMainActivity hSMainActivity = webChatHost.activity;
                    if (hSMainActivity != null) {
                        // The global helpCenterOpened flag is set before the activity's t call,
                        // and only when both the host and its activity still exist.
                        HelpshiftRuntime.INSTANCE.helpCenterOpened = true;
                        hSMainActivity.t("helpcenter", true);
                    }
                }
                return;
            }
            case 3: {
                WebChatHost webChatHost = (WebChatHost) ((WeakReference) this.holder.webChatHost).get();
                if (webChatHost != null) {
                    webChatHost.reload();
                }
                return;
            }
            default: {
                WebChatHost webChatHost = (WebChatHost) ((WeakReference) this.holder.webChatHost).get();
                if (webChatHost != null) {
                    // The stored string is pasted verbatim in place of %data. It must therefore
                    // already be valid JSON, or the injected script will not parse.
                    String data = ((KeyValueStore) ((StorageProvider) HelpshiftRuntime.INSTANCE.storage.provider).store).getString("local_storage_data");
                    // Falls back to an empty JSON object when nothing is stored
                    webChatHost.evaluateScript("Helpcenter( JSON.stringify({ \"eventType\": \"setWebchatData\", \"config\": %data }));"
                            .replace("%data", TextChecks.isNullOrEmpty(data) ? "{}" : data));
                }
                return;
            }
        }
    }
}
