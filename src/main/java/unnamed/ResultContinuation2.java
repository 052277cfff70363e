/*
 * Holds the suspended state of SectionStore.load between resumptions. The fields keep values
 * across suspension points, and label records where load should continue. invokeSuspend stores the
 * incoming result and then calls load again, passing this object as its continuation.
 */
package unnamed;

public final class ResultContinuation2 extends Continuation3 {
    public Object collector;
    public Object result;
    public int label;
    public final SectionStore machine;
   
    public Object owner;
    public Object item;
    public Object extra;
    public Object key;
    public Object value;
    public Object target;
    public GenerationalViewportHint flow;
   
    public ListUpdateMode state;
    public kotlinx.coroutines.sync.Mutex job;

    public ResultContinuation2(SectionStore machine, kotlin.coroutines.Continuation completion) {
        super(completion);
        // machine is the object whose load method is re-entered on every resume.
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
       this.result = $result;
       // Marks the continuation as resumed before re-entering the suspending call.
       this.label |= Integer.MIN_VALUE;
       return this.machine.load(null, null, this);
    }
}
