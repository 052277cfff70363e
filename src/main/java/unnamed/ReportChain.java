/*
 * Lazily chains a report source. Nothing runs until subscribe, which wraps the downstream observer
 * together with the scheduler in a ReportObserver and subscribes that to the source.
 */
package unnamed;

public final class ReportChain extends ReportSubscriber {
  public final ReportMapper source;
  public final SchedulerProvider scheduler;

  public ReportChain(ReportMapper source, SchedulerProvider scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  @Override
  public final void subscribe(ReportEvent observer) {
    this.source.subscribe(new ReportObserver(observer, this.scheduler));
  }
}
