package unnamed;

/** Something that reports the kind of row or value it is. */
public interface Typed {
    int getType();
}
