/*
 * A result published on ResultEventHub: the topics a board's customize step came back with.
 */
package unnamed;

public final class ResultEvent {
    public final ResultHolder2 result;

    public ResultEvent(ResultHolder2 result) {
        this.result = result;
    }
}
