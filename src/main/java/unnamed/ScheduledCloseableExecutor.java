package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledCloseableExecutor extends ScheduledExecutorService, TaskExecutor, AutoCloseable {

}
