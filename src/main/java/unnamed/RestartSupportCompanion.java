package unnamed;

/** RestartSupport's companion; the restart itself is inlined at its caller. */
public final class RestartSupportCompanion {
}
