/*
 * Wraps another ItemBuilder so that its timeline starts offset units later. The computed key grows
 * by the offset, and times passed to the build methods are shifted back by it before reaching the
 * delegate. Equality and hash use both the offset and the delegate.
 */
package unnamed;

public final class OffsetTimeline implements ItemBuilder {
    public final ItemBuilder delegate;
    public final long offset;

    public OffsetTimeline(ItemBuilder itemBuilder, long j) {
        this.delegate = itemBuilder;
        this.offset = j;
    }

    @Override
    public boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public long computeKey(VectorValue animationVector, VectorValue animationVector2, VectorValue animationVector3) {
        return this.delegate.computeKey(animationVector, animationVector2, animationVector3) + this.offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OffsetTimeline)) {
            return false;
        }
        OffsetTimeline other = (OffsetTimeline) obj;
        return other.offset == this.offset && Equality.areEqual(other.delegate, this.delegate);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.offset) + (this.delegate.hashCode() * 31);
    }

    @Override
    public VectorValue build(long j, VectorValue animationVector, VectorValue animationVector2, VectorValue animationVector3) {
        // Before the offset, build returns the third vector and buildCached the first, without
        // calling the delegate. Example: with offset 100, time 250 asks the delegate for 150,
        // while time 40 never reaches it.
        long j2 = j - this.offset;
        return j < this.offset ? animationVector3 : this.delegate.build(j2, animationVector, animationVector2, animationVector3);
    }

    @Override
    public VectorValue buildCached(long j, VectorValue animationVector, VectorValue animationVector2, VectorValue animationVector3) {
        long j2 = j - this.offset;
        return j < this.offset ? animationVector : this.delegate.buildCached(j2, animationVector, animationVector2, animationVector3);
    }
}
