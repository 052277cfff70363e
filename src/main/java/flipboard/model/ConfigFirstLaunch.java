/*
 * First-launch section lists: default sections, choosable sections and topic-picker defaults.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class ConfigFirstLaunch extends BaseModel {
    public List<FirstRunSection> DefaultSections;
    public List<FirstRunSection> SectionsToChooseFrom;
    public List<FirstRunSection> TopicPickerDefaultSections;
}
