package flipboard.model;

import java.io.Serializable;

/** The body of a ReaderDocument. */
public class Payload implements Serializable {
    public final Contents contents;

    public Payload(Contents contents) {
        this.contents = contents;
    }
}
