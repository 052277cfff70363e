/*
 * Painter that draws whatever inner painter the current image load state holds, and drives that
 * load from the remember lifecycle. onShow starts a coroutine through startRequest, while onHide
 * and onRelease cancel it. At most one job is kept in rememberJob, and each new launch cancels the
 * previous one. updateState receives each new state, passes it through transform, publishes it on
 * stateFlow and swaps the painter in painterState, building a crossfade when the result's
 * transition asks for one. The inner painter's own remember callbacks are forwarded so it follows
 * the same lifecycle.
 */
package unnamed;

import android.os.Trace;

public final class AsyncImagePainter extends Painter implements RememberCallback {
   /**
    * Default value of transform, which updateState applies to every incoming state before
    * publishing it.
    */
   public static final DefaultTransform DEFAULT_PAINTER = new DefaultTransform((byte) 24);
   public final MutableStateFlow modelState;
   public final MutableStateFlow stateFlow;
   public final StateFlow state;
   /**
    * Set only by updateState and read through getPainter for drawing, sizing and forwarding
    * lifecycle calls.
    */
   public final MutableValue painterState = SnapshotStates.mutableStateOf(null);
   public float alpha2 = 1.0F;
   public ColorFilter colorFilter2;
   // Unspecified size
   public long intrinsicSize = 9205357640488583168L;
   public CoroutineScope scope;
   public Job rememberJob;
   public ImageInput model;
   public PainterConfig config;
   public boolean isRemembered;
   public ActionHandler3 onStateChange;
   public ActionHandler3 transform = DEFAULT_PAINTER;
   public ContentScale contentScale = ContentScales.None;
   public boolean sizeToIntrinsics = true;

   /**
    * modelState starts at the request and stateFlow starts at the empty state, so state reads
    * EmptyRefreshable until updateState first runs.
    */
   public AsyncImagePainter(ImageInput request) {
      this.model = request;
      this.modelState = DrawableLoader.stateOf(request);
      this.stateFlow = DrawableLoader.stateOf(EmptyRefreshable.INSTANCE);
      this.state = Coroutines.asFlow(this.stateFlow);
   }

   @Override
   public final boolean applyAlpha(float n) {
      this.alpha2 = n;
      return true;
   }

   @Override
   public final void onShow() {
      Trace.beginSection("AsyncImagePainter.onRemembered");
      try {
         // The current inner painter receives onShow before the load for the model starts.
         Painter painter = this.getPainter();
         RememberCallback rememberCallback;
         if (painter instanceof RememberCallback) {
            rememberCallback = (RememberCallback) painter;
         } else {
            rememberCallback = null;
         }

         if (rememberCallback != null) {
            rememberCallback.onShow();
         }

         // isRemembered is set after startRequest, and setModel only restarts loading while it is
         // true.
         this.startRequest();
         this.isRemembered = true;
      } finally {
         Trace.endSection();
      }
   }

   @Override
   public final boolean applyColorFilter(ColorFilter colorFilter2) {
      this.colorFilter2 = colorFilter2;
      return true;
   }

   @Override
   public final void onHide() {
      // onHide and onRelease differ only in which callback the inner painter receives. Both stop
      // the load and clear isRemembered, so a later setModel will not restart loading until onShow
      // runs again.
      Job rememberJob = this.rememberJob;
      RememberCallback callback = null;
      if (rememberJob != null) {
         rememberJob.cancel(null);
      }

      this.rememberJob = null;
      Painter painter = this.getPainter();
      if (painter instanceof RememberCallback) {
         callback = (RememberCallback) painter;
      }

      if (callback != null) {
         callback.onHide();
      }

      this.isRemembered = false;
   }

   @Override
   public final void onRelease() {
      Job rememberJob = this.rememberJob;
      RememberCallback callback = null;
      if (rememberJob != null) {
         rememberJob.cancel(null);
      }

      this.rememberJob = null;
      Painter painter = this.getPainter();
      if (painter instanceof RememberCallback) {
         callback = (RememberCallback) painter;
      }

      if (callback != null) {
         callback.onRelease();
      }

      this.isRemembered = false;
   }

   @Override
   public final long intrinsicSize() {
      // Reports the inner painter's size, not the intrinsicSize field that onDraw updates. With no
      // painter yet the size is unspecified.
      Painter painter = this.getPainter();
      if (painter != null) {
         return painter.intrinsicSize();
      }
      // Unspecified size
      return 9205357640488583168L;
   }

   @Override
   public final void onDraw(DrawScope drawScope) {
      long size = drawScope.getSize();
      // Records the latest draw size, and skips the write when the size has not changed.
      if (!SizeUtils.sizeEquals(this.intrinsicSize, size)) {
         this.intrinsicSize = size;
      }

      Painter painter = this.getPainter();
      if (painter != null) {
         // Draws at the full draw-scope size with the stored alpha and color filter. Nothing is
         // drawn while no painter is set.
         painter.draw(drawScope, drawScope.getSize(), this.alpha2, this.colorFilter2);
      }
   }

   public final Painter getPainter() {
      return (Painter) this.painterState.getValue();
   }

   public final void startRequest() {
      ImageInput model = this.model;
      // A null model means there is nothing to load, and any current job is left untouched.
      if (model == null) {
         return;
      }

      CoroutineScope scope = this.scope;
      // scope must be assigned before the first onShow, or before a setModel with a new model
      // while remembered; otherwise throwUninitialized throws.
      if (scope == null) {
         GsonHelper.throwUninitialized("scope");
         throw null;
      }
      // The block captures this painter and the model as it is now, so a later setModel does not
      // change what this job loads.
      SuspendBlock chunkedGetBlock = new SuspendBlock(this, model, null, (byte) 1);
      CoroutineContext context = scope.getContext();
      int stable = ComposeStability.stable;
      // Looks up the dispatcher element of the scope's context. It is treated as absent when the
      // context holds none or holds a different type.
      KeyedElement dispatcher2 = context.get(ByteTaggedPolicy.KIND_3);
      Dispatcher coroutineDispatcher;
      if (dispatcher2 instanceof Dispatcher) {
         coroutineDispatcher = (Dispatcher) dispatcher2;
      } else {
         coroutineDispatcher = null;
      }

      // Start undispatched on the scope's own dispatcher when it has one
      LaunchedCoroutine newJob = coroutineDispatcher != null && !coroutineDispatcher.equals(DefaultStyles.defaultStyle)
            ? AppPrefsHub.launch(Coroutines.scopeOf(new ScopeContextWrapper(scope.getContext())), new DispatcherWrapper(coroutineDispatcher), CoroutineStartMode.UNDISPATCHED, chunkedGetBlock)
            : AppPrefsHub.launch(scope, DefaultStyles.defaultStyle, CoroutineStartMode.UNDISPATCHED, chunkedGetBlock);

      // The old job is cancelled only after the new one is launched, so rememberJob is never left
      // pointing at the cancelled job.
      Job oldJob = this.rememberJob;
      if (oldJob != null) {
         oldJob.cancel(null);
      }
      this.rememberJob = newJob;
   }

   public final void setModel(ImageInput request) {
      // An equal model is ignored, so reassigning the same request neither restarts nor cancels
      // loading.
      if (!GsonHelper.equalsNullable(this.model, request)) {
         this.model = request;

         // Clearing the model stops loading but leaves the last state and painter in place.
         if (request == null) {
            Job rememberJob = this.rememberJob;
            if (rememberJob != null) {
               rememberJob.cancel(null);
            }

            this.rememberJob = null;
         } else if (this.isRemembered) {
            this.startRequest();
         }

         if (request != null) {
            // modelState always holds the latest non-null model. Example: after construction with
            // request A, setModel(B) moves modelState to B.
            this.modelState.setValue(request);
         }
      }
   }

   /**
    * Returns a copy of the request that carries this painter's listener. Defaults are filled in
    * only for the transition, scale and precision the request did not set explicitly.
    */
   public final CoroutineDispatcher2 updateRequest(CoroutineDispatcher2 request, boolean placeholderProvided) {
      RequestBuilder builder = CoroutineDispatcher2.toBuilder(request);
      builder.listener = new ListenerAdapter(request, this, (byte) 15);
      ExplicitParams explicitParameters = request.explicit;
      if (explicitParameters.transition == null) {
         builder.transition = Transitions.NONE;
      }

      if (explicitParameters.scale == null) {
         ContentScale scale = this.contentScale;
         int stable = ComposeStability.stable;
         // ContentScales.None and ContentScales.Fit map to Scale.FIT, and every other content
         // scale maps to Scale.FILL.
         builder.scale = !GsonHelper.equalsNullable(scale, ContentScales.None) && !GsonHelper.equalsNullable(scale, ContentScales.Fit) ? Scale.FILL : Scale.FIT;
      }

      if (explicitParameters.precision == null) {
         builder.precision = Precision.INEXACT;
      }

      // When the flag is set, memory, disk and network cache policies are all forced to ENABLED,
      // overriding the request's own values.
      if (placeholderProvided) {
         CachePolicy enabled = CachePolicy.ENABLED;
         builder.memoryCachePolicy = enabled;
         builder.diskCachePolicy = enabled;
         builder.networkCachePolicy = enabled;
      }

      return builder.build();
   }

   /**
    * Transforms the incoming state, publishes it and switches the painter that is drawn.
    */
   public final void updateState(Refreshable n) {
      // The previous state is read before publishing so its painter can serve as the crossfade
      // source and be released afterwards.
      MutableStateFlow stateFlow = this.stateFlow;
      Refreshable oldState = (Refreshable) stateFlow.getValue();
      Refreshable n1 = (Refreshable) this.transform.invoke(n);
      stateFlow.setValue(n1);
      ContentScale scale = this.contentScale;
      // Both Error2 and FailureState carry a result whose parameters pick the transition; any
      // other state gets no crossfade painter.
      boolean isSuccess = n1 instanceof Error2;
      RememberCallback newCallback = null;
      Painter crossfadePainter;

      adaptFromTransnat:
      {
         ImageResult result;
         if (isSuccess) {
            result = ((Error2) n1).result;
         } else {
            if (!(n1 instanceof FailureState)) {
               crossfadePainter = null;
               break adaptFromTransnat;
            }
            result = ((FailureState) n1).result;
         }

         Transition createdTransition = ((ComponentFactory) ImageSizeResolver.get(result.getParameters(), Keys.FETCHER_FACTORY)).create(SchemaUtil.DEFAULT_CONTEXT, result);
         if (createdTransition instanceof CrossfadeTransition) {
            Painter oldPainter = oldState.getPainter();
            // The crossfade starts from the old painter only when the old state was an Error3;
            // otherwise it fades in from nothing.
            Painter from = !(oldState instanceof Error3) ? null : oldPainter;
            Painter painter = n1.getPainter();
            TimeUnitType crossfadeUnit = FloatConverter.INSTANCE;
            long duration = Durations.toLong(((CrossfadeTransition) createdTransition).durationMillis, TimeUnits.MILLISECONDS);
            // True unless the result is a MemoryResult that was served from memory.
            boolean preferExactIntrinsicSize = !(result instanceof MemoryResult) || !((MemoryResult) result).fromMemory;
            boolean booleanValue = (Boolean) ImageSizeResolver.get(result.getParameters(), AlignmentModifier.falseRefCopy);
            crossfadePainter = new CrossfadePainter(from, painter, scale, duration, preferExactIntrinsicSize, booleanValue);
         } else {
            crossfadePainter = null;
         }
      }

      // Without a crossfade, the new state's own painter is drawn directly.
      Painter painter2 = crossfadePainter == null ? n1.getPainter() : crossfadePainter;
      this.painterState.setValue(painter2);
      // Compares the two states' own painters by identity, not the crossfade wrapper. The old
      // inner painter is released and the new one shown only when the painter object actually
      // changed.
      if (oldState.getPainter() != n1.getPainter()) {
         Painter oldPainter = oldState.getPainter();
         RememberCallback oldCallback;
         if (oldPainter instanceof RememberCallback) {
            oldCallback = (RememberCallback) oldPainter;
         } else {
            oldCallback = null;
         }

         if (oldCallback != null) {
            oldCallback.onRelease();
         }

         Painter newPainter = n1.getPainter();
         if (newPainter instanceof RememberCallback) {
            newCallback = (RememberCallback) newPainter;
         }

         if (newCallback != null) {
            newCallback.onShow();
         }
      }

      ActionHandler3 onStateChange = this.onStateChange;
      if (onStateChange != null) {
         // Called last, after the painter swap, with the transformed state rather than the raw
         // input.
         onStateChange.invoke(n1);
      }
   }
}
