/*
 * One edition: display name, language, locale and current-edition flag.
 */
package flipboard.model;

import unnamed.BaseModel;

public class ConfigEdition extends BaseModel {
    public boolean currentEdition;
    public String displayName;
    public String language;
    public String locale;
}
