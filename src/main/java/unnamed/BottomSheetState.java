package unnamed;

/** A flag shared between a dialog's buttons and its dismiss listener. */
public final class BottomSheetState implements java.io.Serializable {
    public boolean flag;
}
