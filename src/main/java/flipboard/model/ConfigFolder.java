/*
 * One folder of the content guide: its group id, title and sections.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class ConfigFolder extends BaseModel {
    public String groupid;
    public String title;
    public List<ConfigSection> sections;

    public boolean isGroup(String id) {
        return id.equals(groupid);
    }
}
