/*
 * A row of the topic picker list: a loading row, or a TopicRowItem of topics.
 */
package unnamed;

public class TopicPickerItem {
    public final boolean loading;

    public TopicPickerItem(boolean loading) {
        this.loading = loading;
    }
}
