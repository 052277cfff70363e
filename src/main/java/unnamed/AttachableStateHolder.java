/*
 * Supplies a point to callers and keeps its ActionSheet pointed at itself while attached. onAttach
 * and onDetach set the sheet's attach state and back-reference. getPoint resolves a fresh point
 * through the source only while attached, and keeps the last non-null result for all other times.
 * The layout info is built lazily on first request and then reused.
 */
package unnamed;

public final class AttachableStateHolder extends BaseNode implements PointSource, LayoutProvider {
   public PendingState pendingState;
   public final LazyValue lazyViewModel;
   public StateFlowSuspendLambda factory;
    public ContinuationLambda config;
   public PointResolver source;
    public ActionSheet holder;
    public Point2 cachedValue;

    public AttachableStateHolder(ActionSheet holder, StateFlowSuspendLambda factory, ContinuationLambda config, PointResolver source) {
        this.holder = holder;
        this.factory = factory;
        this.config = config;
        this.source = source;
        // The dispatcher receives this holder and is not run until getLayoutInfo first reads the
        // lazy value.
        this.lazyViewModel = LazyValues.of(new TaskDispatcher(this, (byte) 20));
        // Starting at Point2.DEFAULT means getPoint has a value to return before the first
        // successful resolve.
        this.cachedValue = Point2.DEFAULT;
    }

   @Override
   public final void onAttach() {
      ActionSheet factoryHolder = this.holder;
      factoryHolder.attachState = AttachState.Attached;
      // The back-reference lets the sheet reach this holder; onDetach clears it so a detached
      // holder is not reached through the sheet.
      factoryHolder.attachedHolder = this;
   }

   @Override
   public final void onDetach() {
      ActionSheet holder = this.holder;
      holder.attachState = AttachState.Detached;
      holder.attachedHolder = null;
   }

   @Override
   public final long getScrollOffset(NodeCoordinates nodeCoordinates) {
      // Returns the same point as getPoint, packed into a single long.
      return this.getPoint(nodeCoordinates).packedValue();
   }

   @Override
   public final Point2 getPoint(NodeCoordinates nodeCoordinates) {
      // Outside attachment the last resolved value is reused
      if (!this.isAttached) {
         return this.cachedValue;
      } else {
         Point2 result = (Point2)this.source.resolve(nodeCoordinates);
         if (result == null) {
            // A null from the source keeps the previous point rather than replacing it, so callers
            // never see null.
            return this.cachedValue;
         } else {
            this.cachedValue = result;
            return result;
         }
      }
   }

   @Override
   public final MenuLayoutInfo getLayoutInfo() {
      return (MenuLayoutInfo)this.lazyViewModel.getValue();
   }
}
