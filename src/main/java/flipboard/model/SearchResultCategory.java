/*
 * A group of search hits under one category name.
 */
package flipboard.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseModel;

public class SearchResultCategory extends BaseModel {
    public String category;
    public String categoryTitle;
    public List<SearchResultItem> searchResultItems = new ArrayList<>();
}
