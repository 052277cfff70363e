/*
 * Variable for a linear constraint solver, tracking its priority, value and the constraints that
 * reference it in a growable array. Constraints are added without duplicates and removed with
 * their order kept. setFinalValue and updateFromConstraint visit each one and then empty the list,
 * and reset returns the object to a blank state for reuse.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
   /**
    * Ordering key for compareTo and the text of toString; it is -1 while unset.
    */
   public int priority = -1;
   public int fieldIndex = -1;
   public int type = 0;
   public float value;
   public boolean hasValue = false;
   public final float[] matrix = new float[9];
   public final float[] scratch = new float[9];
   public Constraint[] constraints = new Constraint[16];
   public int size = 0;
   public SolverVariableType kind;
   public int version = 0;
   public boolean isFinalized;

   public SolverVariable(SolverVariableType kind) {
      this.kind = kind;
   }

   public final void addConstraint(Constraint constraint) {
      // Scans for the same instance first, so adding a constraint twice keeps a single entry.
      int index = 0;
      int count;
      Constraint[] constraints;
      while (true) {
         count = this.size;
         constraints = this.constraints;
         if (index >= count) {
            break;
         }
         if (constraints[index] == constraint) {
            return;
         }
         index++;
      }

      // Doubles capacity when full: with 16 slots used, the 17th add copies the array into 32
      // slots.
      if (count >= constraints.length) {
         constraints = Arrays.copyOf(constraints, constraints.length * 2);
         this.constraints = constraints;
      }

      int size = this.size;
      constraints[size] = constraint;
      this.size = size + 1;
   }

   public final void removeConstraint(Constraint constraint) {
      int count = this.size;
      for (int index = 0; index < count; index++) {
         // Matched by identity, and only the first occurrence is removed. Example: removing b from
         // [a, b, c] leaves [a, c] with size 2.
         if (this.constraints[index] == constraint) {
            // Shift the remaining constraints down by one
            while (index < count - 1) {
               Constraint[] constraints = this.constraints;
               int next = index + 1;
               constraints[index] = constraints[next];
               index = next;
            }

            --this.size;
            return;
         }
      }
   }

   public final void reset() {
      this.kind = SolverVariableType.UNKNOWN;
      this.type = 0;
      this.priority = -1;
      this.fieldIndex = -1;
      this.value = 0.0F;
      this.hasValue = false;
      int count = this.size;

      for (int index = 0; index < count; ++index) {
         this.constraints[index] = null;
      }

      this.size = 0;
      this.version = 0;
      this.isFinalized = false;
      // Only scratch is zeroed here; matrix keeps its values.
      Arrays.fill(this.scratch, 0.0F);
   }

   @Override
   public final int compareTo(Object o) {
      SolverVariable other = (SolverVariable) o;
      // Orders by ascending priority; a negative result puts this variable first.
      return this.priority - other.priority;
   }

   public final void setFinalValue(LinearSystem system, float value) {
      this.value = value;
      this.hasValue = true;
      int count = this.size;
      // Each constraint is given the final value in turn, and then the list is emptied.
      this.fieldIndex = -1;

      for (int index = 0; index < count; ++index) {
         this.constraints[index].apply(system, this, false);
      }

      this.size = 0;
   }

   public final void updateFromConstraint(LinearSystem system, Constraint constraint) {
      int count = this.size;

      for (int index = 0; index < count; ++index) {
         // Each referenced constraint is updated with the given constraint, and afterwards this
         // variable keeps none.
         this.constraints[index].update(system, constraint, false);
      }

      this.size = 0;
   }

   @Override
   public final String toString() {
      return "" + this.priority;
   }
}
