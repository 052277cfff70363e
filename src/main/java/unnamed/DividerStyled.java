package unnamed;

/** A row whose divider above may be the thicker package divider. */
public interface DividerStyled {
    boolean usesPackageDivider();
}
