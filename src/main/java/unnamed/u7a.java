/*
 * Stores protocol-buffer fields as parallel arrays of tags and values, where each tag holds the
 * field number above its low three wire-type bits. addField appends entries while the instance is
 * mutable, getSerializedSize computes and caches the encoded length, and writeTo emits the fields
 * in insertion order through a SubmitCallback's ProtoWriter. Equality and hashing look only at the
 * first count entries, so spare array capacity never matters.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class u7a {
   /**
    * Shared empty instance; it is immutable, so addField never changes its arrays.
    */
   public static final u7a EMPTY = new u7a(0, new int[0], new Object[0], false);
   /**
    * -1 means not yet computed. addField does not reset it, so the cached size is only current if
    * every field was added before the first getSerializedSize call.
    */
   public int memoizedSerializedSize = -1;
   public int count;
   public int[] tags;
   public Object[] values;
   public boolean mutable;

   public u7a(int count, int[] tags, Object[] values, boolean mutable) {
      this.count = count;
      this.tags = tags;
      this.values = values;
      this.mutable = mutable;
   }

   /**
    * Grows both arrays together to the larger of minCapacity and one and a half times count, and
    * never below 8. Example: count 10 and length 10 needing 11 gives 15; an empty instance needing
    * 1 gives 8.
    */
   public final void ensureCapacity(int minCapacity) {
      int[] currentTags = this.tags;
      if(minCapacity > currentTags.length) {
         int size = this.count;
         int grown = size / 2 + size;
         if(grown >= minCapacity) {
            minCapacity = grown;
         }

         if(minCapacity < 8) {
            minCapacity = 8;
         }

         this.tags = Arrays.copyOf(currentTags, minCapacity);
         this.values = Arrays.copyOf(this.values, minCapacity);
      }
   }

   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      }

      size = 0;

      for(int i = 0; i < this.count; ++i) {
         int tag = this.tags[i];
         // Example: tag 18 is field number 2 with wire type 2, which is length-delimited.
         int fieldNumber = tag >>> 3;
         int wireType = tag & 7;
         if(wireType != 0) {
            if(wireType != 1) {
               if(wireType != 2) {
                  if(wireType != 3) {
                     if(wireType != 5) {
                        // Any wire type other than 0, 1, 2, 3 or 5, including 4, goes to
                        // ExceptionHelper.raise, and the method returns 0 without caching a size.
                        ExceptionHelper.raise(ProtocolErrors.invalidWireType());
                        return 0;
                     }

                     ((Integer)this.values[i]).intValue();
                     // The intValue call only checks that the value is an Integer. A fixed32 value
                     // always takes 4 bytes after the tag, and a fixed64 value takes 8.
                     size += ProtoWriter.computeTagSize(fieldNumber) + 4;
                  } else {
                     // A group is framed by a start tag and an end tag, so the tag size counts
                     // twice, plus the nested set's own size.
                     size += ProtoWriter.computeTagSize(fieldNumber) * 2 + ((u7a)this.values[i]).getSerializedSize();
                  }
               } else {
                  size += ProtoWriter.computeBytesSize(fieldNumber, (ByteSequence)this.values[i]);
               }
            } else {
               ((Long)this.values[i]).longValue();
               size += ProtoWriter.computeTagSize(fieldNumber) + 8;
            }
         } else {
            long varint = (Long)this.values[i];
            // Varints are stored as Long and sized by their value rather than by a fixed width.
            size += ProtoWriter.computeTagSize(fieldNumber) + ProtoWriter.computeVarint64Size(varint);
         }
      }

      this.memoizedSerializedSize = size;
      return size;
   }

   /**
    * Makes room for one more entry and then appends. Duplicate tags are kept as separate entries
    * and are written in order.
    */
   public final void addField(int tag, Object value) {
      if(this.mutable) {
         this.ensureCapacity(this.count + 1);
         int[] currentTags = this.tags;
         int index = this.count;
         currentTags[index] = tag;
         this.values[index] = value;
         this.count = index + 1;
      } else {
         MutationGuard.failImmutable();
      }
   }

   public final void writeTo(SubmitCallback writer) throws IOException {
      // An empty set writes nothing and never reads writer.output.
      if(this.count != 0) {
         ProtoWriter output = (ProtoWriter)writer.output;

         for(int i = 0; i < this.count; ++i) {
            int tag = this.tags[i];
            Object value = this.values[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if(wireType != 0) {
               if(wireType != 1) {
                  if(wireType != 2) {
                     if(wireType != 3) {
                        if(wireType != 5) {
                           // An invalid wire type stops writing partway through; fields already
                           // written remain in the output.
                           ConfigHelper.throwRuntime(ProtocolErrors.invalidWireType());
                           return;
                        }

                        output.writeFixed32(fieldNumber, ((Integer)value).intValue());
                     } else {
                        // The nested set is written through the same writer between start-group
                        // (3) and end-group (4) tags, recursing into any deeper groups.
                        output.writeTag(fieldNumber, 3);
                        ((u7a)value).writeTo(writer);
                        output.writeTag(fieldNumber, 4);
                     }
                  } else {
                     // Length-delimited values go through the callback's writeBytes rather than
                     // straight to output.
                     writer.writeBytes(fieldNumber, (ByteSequence)value);
                  }
               } else {
                  output.writeFixed64(fieldNumber, ((Long)value).longValue());
               }
            } else {
               output.writeUInt64(fieldNumber, ((Long)value).longValue());
            }
         }
      }

   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(other == null) {
         return false;
      }

      if(!(other instanceof u7a)) {
         return false;
      }

      u7a that = (u7a)other;
      int size = this.count;
      // Counts are compared first, so the loops never index past either set's entries.
      if(size == that.count) {
         int[] ownTags = this.tags;
         int[] otherTags = that.tags;

         for(int i = 0; i < size; ++i) {
            if(ownTags[i] != otherTags[i]) {
               return false;
            }
         }

         Object[] ownValues = this.values;
         Object[] otherValues = that.values;
         int valueCount = this.count;

         for(int i = 0; i < valueCount; ++i) {
            // Stored values must be non-null, because equals and hashCode call methods on them.
            if(!ownValues[i].equals(otherValues[i])) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int size = this.count;
      // Starts from (17 * 31 + count) * 31 and adds separate 17-seeded hashes of the tags and the
      // values, so sets that are equal by equals always hash the same.
      int hash = (527 + size) * 31;
      int[] ownTags = this.tags;
      int tagsHash = 17;

      for(int i = 0; i < size; ++i) {
         tagsHash = tagsHash * 31 + ownTags[i];
      }

      int combined = (hash + tagsHash) * 31;
      Object[] ownValues = this.values;
      int valueCount = this.count;
      int valuesHash = 17;

      for(int i = 0; i < valueCount; ++i) {
         valuesHash = valuesHash * 31 + ownValues[i].hashCode();
      }

      return combined + valuesHash;
   }
}
