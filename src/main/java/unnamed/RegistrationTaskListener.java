/*
 * Completes a TaskCompletionSource with an installation entry's id once the entry reaches
 * UNREGISTERED, REGISTERED or REGISTER_ERROR. It returns true to mark that state as handled;
 * exceptions are never consumed.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegistrationTaskListener implements InstallationStateListener {
    public final TaskCompletionSource taskSource;

    public RegistrationTaskListener(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final boolean onException(Exception exc) {
        return false;
    }

    @Override
    public final boolean onStateReached(InstallationEntry entry) {
        RegistrationStatus status = entry.status;
        if (status != RegistrationStatus.UNREGISTERED && status != RegistrationStatus.REGISTERED && status != RegistrationStatus.REGISTER_ERROR) {
            return false;
        }
        // trySetResult leaves an already completed task unchanged instead of throwing.
        taskSource.trySetResult(entry.id);
        return true;
    }
}
