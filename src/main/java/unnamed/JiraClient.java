/*
 * Holds the issue tracker's API, built on first use by ProviderFactory3's tracker factory.
 */
package unnamed;

public final class JiraClient {
    private JiraIssueApi api;

    public synchronized JiraIssueApi getApi() {
        if (api == null) {
            api = (JiraIssueApi) new ProviderFactory3((byte) 16).invoke();
        }
        return api;
    }
}
