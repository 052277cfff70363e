/*
 * Tracks a packed two-axis value (x in the high 32 bits, y in the low) for a scrollable node. When
 * its component along the orientation decreases so that tracked bounds leave view, the node
 * launches a fling animation to bring them back. onPointerDelta stores the new value and decides
 * whether to animate; isCloseEnough and computeOffsetChange measure the distance of the bounds
 * through the ScrollClamp; computeScrollDelta picks which registered bounds to target. The
 * animationPending and animationRunning flags keep a second launch from starting while one is
 * active.
 */
package unnamed;

public final class FlingAnimatedOffset extends ModifierNode implements FlingConsumer, PointerDeltaListener
{
	public final TimeRangeDelegate layoutInfo;
	public boolean reverseScroll;
	public ScrollClamp flingBehavior;
	public final BoundsProvider boundsProvider;
	public boolean animationPending;
	public long offset;
	public Orientation orientation;
	/**
	 * Queue whose handler providers supply candidate bounds, which computeScrollDelta scans.
	 */
	public final SubmitCallback interactionQueue;
	public boolean animationRunning;

	public FlingAnimatedOffset(Orientation orientation, TimeRangeDelegate layoutInfo, boolean reverseScroll, ScrollClamp flingBehavior, BoundsProvider boundsProvider)
	{

		this.orientation = orientation;
		this.layoutInfo = layoutInfo;
		this.reverseScroll = reverseScroll;
		this.flingBehavior = flingBehavior;
		this.boundsProvider = boundsProvider;
		this.interactionQueue = new SubmitCallback((byte)13);
		// -1L marks an unset value. It is read through getOffset, which maps it to 0.
		this.offset = -1L;
	}

        /**
         * Whether the offset change needed to bring the bounds into view is at most half a pixel on both axes.
         * Flag bit 1 replaces the start offset with the current one, bit 2 replaces the target offset with zero.
         */
        public static boolean isCloseEnough(FlingAnimatedOffset flingAnimatedOffset, Point2 actualBounds, long startOffset, long targetOffset, int flags)
        {
            // With flag 1 the passed start is ignored and measured from the stored value; for
            // example isCloseEnough(node, b, 0L, t, 1) starts at getOffset().
            if ((flags & 1) != 0) {
                    startOffset = flingAnimatedOffset.getOffset();
            }

            if ((flags & 2) != 0) {
                    targetOffset = 0L;
            }

            long change = flingAnimatedOffset.computeOffsetChange(actualBounds, startOffset, targetOffset);

            // Both packed float halves must be within half a pixel. computeOffsetChange always
            // writes 0 for the cross axis, so in effect only the orientation axis is tested.
            return Math.abs(Float.intBitsToFloat((int)(change >> 32))) <= 0.5f
                    && Math.abs(Float.intBitsToFloat((int)(change & 0xFFFFFFFFL))) <= 0.5f;
	}

        @Override
	public final boolean canConsumeFling()
	{
		return false;
	}

        @Override
	public final void onPointerDelta(long newOffset) 
	{
		// Read before the field is overwritten, so the comparison sees the previous value, with an
		// unset -1L read as 0.
		long oldOffset = this.getOffset();
		this.offset = newOffset;
        Orientation layoutOrient = this.orientation;
        int ordResult;
        // Only the int component along the orientation is compared; a negative result means it
        // decreased.
        switch(layoutOrient)
		{
			case Vertical:
				ordResult = GsonHelper.compare(((int)(newOffset&0xffffffffL)), ((int)(oldOffset&0xffffffffL)));
				break;
			case Horizontal:
				ordResult = GsonHelper.compare(((int)(newOffset>>32)), ((int)(oldOffset>>32)));
				break; 
			default:
				Errors.unreachable();
				return;
		}
		if(ordResult < 0) {
			long flingStartOffset;
			// The decrease is packed into the orientation's half, so vertical 1000 to 700 gives
			// 300 in the low 32 bits. With reverseScroll the target is 0 instead.
			if(!this.reverseScroll) {
				if(this.orientation == Orientation.Vertical) {
					flingStartOffset = (((int)(oldOffset&0xffffffffL)) - ((int)(newOffset&0xffffffffL))) & 0xffffffffL;
				}
				else {
					flingStartOffset = ((long)(((int)(oldOffset>>32)) - ((int)(newOffset>>32)))) << 0x20;
				}
			}
			else {
				flingStartOffset = 0L;
			}

			Point2 bounds = (Point2)this.boundsProvider.invoke();
			// An animation starts only if bounds exist, none is running or pending, and the bounds
			// were in view at the old value. They must also be out of view when measured from the
			// new stored value with the decrease as the target.
			if(bounds != null && !this.animationRunning && !this.animationPending ) {
				if(FlingAnimatedOffset.isCloseEnough(this, bounds, oldOffset, 0L, 2) && !FlingAnimatedOffset.isCloseEnough(this, bounds, 0L, flingStartOffset, 1)) {
					// Pending is set before launching, so deltas that arrive meanwhile fail the
					// guard above and cannot start a second animation.
					this.animationPending = true;
					this.launchAnimation(flingStartOffset);
				}
			}
		}
	}

    /**
     * Chooses target bounds from the interactionQueue handlers, scanning from the last registered
     * back to the first. It returns the ScrollClamp delta along the orientation from the node's
     * position to those bounds, or 0 when there is nothing to target.
     */
    public final float computeScrollDelta(ScrollClamp scrollClamp, long nodeOffset) 
    {
        long startOffset = this.getOffset();
        SubmitCallback interactionSync = this.interactionQueue;
        HandlerList handlerList = (HandlerList)interactionSync.handlers;
        int index = handlerList.size-1;
        Object[] entries = handlerList.elements;
        Point2 point2 = null;
        // When size - 1 is not below the backing array length, the scan is skipped. An empty list
        // gives index -1, which also skips it.
        if(index < entries.length) {
            while(index >= 0) {
                Point2 candidate = (Point2)((HandlerEntry)entries[index]).provider.invoke();
                if (candidate!=null) {
                    long center = candidate.packedCenter();
                    long currentOffset = DrawableLoader.toFloatPair(this.getOffset());
                    int comparison;
                    switch (orientation)
                    {
                        case Vertical:
                            comparison = Float.compare(Float.intBitsToFloat(((int)(center & 0xFFFFFFFFL))), Float.intBitsToFloat(((int)(currentOffset & 0xFFFFFFFFL))));
                            break;
                        case Horizontal:
                            comparison = Float.compare(Float.intBitsToFloat(((int)(center >> 32L))), Float.intBitsToFloat(((int)(currentOffset >> 32L))));
                            break;
                        default:
                            Errors.unreachable();
                            return 0.0f;
                    }

                    // Candidates whose center lies at or before the current value keep replacing
                    // the choice, so the last one scanned before a stop wins. The first center
                    // beyond the value ends the scan and is used only if nothing was chosen yet.
                    // Providers returning null are skipped.
                    if (comparison > 0) {
                        if (point2 == null) {
                            point2 = candidate;
                        }
                        break;
                    }

                    point2 = candidate;
                }

                --index;

            }

        }
        
        // With no candidate, the bounds provider is consulted only while an animation is pending;
        // otherwise the result is 0.
        if(point2 == null) {
            if(this.animationPending) {
                point2 = (Point2)this.boundsProvider.invoke();
            }

            if(point2 == null) {
                return 0.0f;
            }
        }
        
        long packedStart = DrawableLoader.toFloatPair(startOffset);
        switch (this.orientation)
        {
            case Vertical:
                float startY = Float.intBitsToFloat(((int)(packedStart & 0xFFFFFFFFL)));
                float top = point2.top;
                // The clamp receives the leading edge of the bounds minus the node offset
                // component, the extent of the bounds, and the stored value's component read as a
                // float.
                return scrollClamp.clampDelta(top - (float)(((int)(nodeOffset & 0xFFFFFFFFL))), point2.bottom - top, startY);
            case Horizontal:
                float startX = Float.intBitsToFloat(((int)(packedStart >> 32L)));
                float left = point2.left;
                return scrollClamp.clampDelta(left - (float)(((int)(nodeOffset >> 32L))), point2.right - left, startX);
            default:
                Errors.unreachable( );
                return 0.0f;
        }
    }

    public final long getOffset()
    {
            // The -1L sentinel is detected with OffsetUtils.equalsPacked and reported as 0.
            return OffsetUtils.equalsPacked(this.offset, -1L)?0L:this.offset;
    }

        public final void launchAnimation(long targetOffset)
        {
            ScrollClamp flingBehavior2;
            // An explicit fling behavior takes precedence; otherwise the node-local current value
            // from ScrollClampLocals is used.
            if(this.flingBehavior == null) {
                flingBehavior2 = (ScrollClamp)NodeLocals.currentValueOf(this, ScrollClampLocals.current);
            }
            else {
                flingBehavior2 = this.flingBehavior;
            }
            // Reaching this while an animation runs calls ArgumentChecks.requireState with the
            // message.
            if(this.animationRunning)
            {
                ArgumentChecks.requireState("launchAnimation called when previous animation was running");
            }
            ScrollClamp perOrientationFling;
            if(this.flingBehavior == null) {
                perOrientationFling = (ScrollClamp)NodeLocals.currentValueOf(this, ScrollClampLocals.current);
            }
            else {
                perOrientationFling = this.flingBehavior;
            }
            perOrientationFling.getClass();


            ScrollClamp.DEFAULT.getClass();
            MotionSpec animationSpec = ScrollClampDefaults.animationSpec;

            VeilAnimation scrollable2DNode$fling$animationState$1 = new VeilAnimation(animationSpec);
            // Launches in the node's coroutine scope with a fresh VeilAnimation on the default
            // spec, carrying the resolved behavior and the target offset. animationPending is not
            // cleared here.
            AppPrefsHub.launch(this.getCoroutineScope(), null, CoroutineStartMode.UNDISPATCHED, new AnimateFlingBlock(this, scrollable2DNode$fling$animationState$1, flingBehavior2, targetOffset, null), 1);

            return;
        }

        /**
         * Returns the packed float change (x high, y low) that the ScrollClamp computes to bring
         * the bounds into view, with the cross axis always 0. For example, vertical bounds with
         * top 100 and bottom 300 and a next y of 0 give clampDelta(100, 200, current y) in the low
         * bits.
         */
        public final long computeOffsetChange(Point2 bounds, long currentOffset, long nextOffset)
        {
            // currentOffset is passed through DrawableLoader.toFloatPair before its halves are
            // read as floats.
            long packedCurrent = DrawableLoader.toFloatPair(currentOffset);

            switch (this.orientation)
            {
            case Vertical:
            {
                ScrollClamp scrollClamp0 = this.flingBehavior;
                if(scrollClamp0 == null) {
                    scrollClamp0 = (ScrollClamp)NodeLocals.currentValueOf(this, ScrollClampLocals.current);
                }

                float top = bounds.top;
                float delta = scrollClamp0.clampDelta(top - ((float)(((int)(nextOffset & 0xFFFFFFFFL)))), bounds.bottom - top, Float.intBitsToFloat(((int)(packedCurrent & 0xFFFFFFFFL))));
                return (long)Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(delta) & 0xFFFFFFFFL;
            }
            case Horizontal:
            {
                ScrollClamp scrollClamp1 = this.flingBehavior;
                if(scrollClamp1 == null) {
                    scrollClamp1 = (ScrollClamp)NodeLocals.currentValueOf(this, ScrollClampLocals.current);
                }

                float left = bounds.left;
                float delta = scrollClamp1.clampDelta(left - ((float)(((int)(nextOffset >> 32L)))), bounds.right - left, Float.intBitsToFloat(((int)(packedCurrent >> 32L))));
                return (long)Float.floatToRawIntBits(delta) << 32 | Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL;
            }

            default:
                Errors.unreachable();
                return 0L;
            }
        }
}
