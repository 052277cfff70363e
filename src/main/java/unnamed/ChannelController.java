/*
 * Interface to set a listener, start, and create tasks by width and height.
 */
package unnamed;

public interface ChannelController {
    MultiHandler DEFAULT = new MultiHandler((byte) 23);

    void setListener(ChannelListener listener);

    void start();

    ChannelTask createTask(int width, int height);
}
