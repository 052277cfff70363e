package unnamed;

/** A filter of an event stream. */
public interface ItemPredicate extends io.reactivex.rxjava3.functions.Predicate<Object> {
    @Override
    boolean test(Object value);
}
