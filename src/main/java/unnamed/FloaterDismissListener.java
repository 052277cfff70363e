package unnamed;

/** Set on an ad view to dismiss its floating ad; implemented by the feed's dismiss handlers (see FloaterDismissHandler). */
public interface FloaterDismissListener {
}
