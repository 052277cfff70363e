package unnamed;

import java.util.HashMap;
import java.util.Map;

import flipboard.service.Account;

/** Rebuilds an account's meta from a row saved before meta was stored as a whole object: the saved map of meta entries. */
public final class LegacyMetaBuilder {
    public Account account;
    public Object values;

    @SuppressWarnings("unchecked")
    public Map<String, Object> build() {
        return new HashMap<>((Map<String, Object>) values);
    }
}
