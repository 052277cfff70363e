/*
 * Content guide config listing editions and folders of sections.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class ConfigContentGuide extends BaseModel {
    public List<ConfigEdition> editions;
    public List<ConfigFolder> sections;
}
