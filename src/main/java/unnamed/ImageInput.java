/*
 * Value object pairing an image loader, a request and the delegate used to compare requests;
 * equality and hashing go through that delegate rather than the request's own methods.
 */
package unnamed;

public final class ImageInput {
   public final CoverRefresher imageLoader;
   public final CoroutineDispatcher2 request;
   public final EqualityDelegate modelEqualityDelegate;

   /**
    * Equal when both use the same loader instance, equal delegates, and requests that the
    * delegate's areEqual accepts.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ImageInput) {
            ImageInput that = (ImageInput)other;
            if (this.imageLoader == that.imageLoader
               && ConfigDispatcher.isEqual(this.modelEqualityDelegate, that.modelEqualityDelegate)
               && this.modelEqualityDelegate.areEqual(this.request, that.request)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Hashes as (loaderHash * 31 + delegateHash) * 31 + delegate.hashOf(request); for hashes 1, 2
    * and 3 that is (31 + 2) * 31 + 3 = 1026, matching how equals compares the request.
    */
   @Override
   public final int hashCode() {
      return this.modelEqualityDelegate.hashOf(this.request) + (this.imageLoader.hashCode() * 31 + this.modelEqualityDelegate.hashCode()) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Input(imageLoader=");
      builder.append(this.imageLoader);
      builder.append(", request=");
      builder.append(this.request);
      builder.append(", modelEqualityDelegate=");
      builder.append(this.modelEqualityDelegate);
      builder.append(')');
      return builder.toString();
   }

   public ImageInput(CoverRefresher imageLoader, CoroutineDispatcher2 request, EqualityDelegate modelEqualityDelegate) {
      this.imageLoader = imageLoader;
      this.request = request;
      this.modelEqualityDelegate = modelEqualityDelegate;
   }
}
