/*
 * Stores one constraint row as a sparse list of (variable, coefficient) pairs. Three parallel
 * arrays hold each entry's variable priority, its coefficient and the index of the next entry.
 * head starts a linked list kept in ascending order of priority, so list order and array order
 * differ. add sums into an existing coefficient, put overwrites it and remove unlinks it, and each
 * insertion or removal also adjusts the variable's version count and its link to this row.
 * Variables are found again through cache.indexedVariables by their stored priority.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayLinkedVariables {
  /**
   * Number of linked entries; every walk stops after this many nodes even if a next index is still
   * set.
   */
  public int size;
  
  public int capacity;
  
  /**
   * A slot holding -1 has been freed by remove and can be reused.
   */
  public int[] variableIds;
  
  /**
   * Index of the following entry in list order; -1 ends the list.
   */
  public int[] nextIndices;
  
  public float[] values;
  
  /**
   * First entry of the list, or -1 when the row is empty.
   */
  public int head;
  
  /**
   * Slot hint for the next insertion: before the arrays first fill it is the highest slot used,
   * afterwards it points at the slot most recently freed.
   */
  public int lastIndex;
  
  /**
   * Set once lastIndex has reached the end of the arrays; from then on free slots are found at
   * lastIndex or by scanning for -1. It is cleared again when the arrays grow.
   */
  public boolean filledOnce;
  
  public final ConstraintRow row;
  
  public final Cache cache;
  
  public ArrayLinkedVariables(ConstraintRow row, Cache cache) {
    this.row = row;
    this.cache = cache;
    this.size = 0;
    this.capacity = 8;
    this.variableIds = new int[this.capacity];
    this.nextIndices = new int[this.capacity];
    this.values = new float[this.capacity];
    this.head = -1;
    this.lastIndex = -1;
    this.filledOnce = false;
  }
  
  /**
   * Adds value to the variable's coefficient, inserting a new entry if the variable is absent.
   * removeFromRow decides whether dropping an entry also detaches the row from the variable.
   */
  public final void add(SolverVariable variable, float value, boolean removeFromRow) {
    // Values within 0.001 of zero are treated as zero and ignored.
    if (!(value > -0.001F) || !(value < 0.001F)) {
      int i = this.head;
      if (i == -1) {
        // With an empty list the entry takes slot 0 and becomes the whole list.
        this.head = 0;
        this.values[this.head] = value;
        this.variableIds[this.head] = variable.priority;
        this.nextIndices[this.head] = -1;
        variable.version++;
        variable.addConstraint(this.row);
        this.size++;
        if (this.filledOnce)
          return; 
        this.lastIndex++;
        if (this.lastIndex >= this.variableIds.length) {
          this.filledOnce = true;
          this.lastIndex = this.variableIds.length - 1;
          return;
        } 
      } else {
        int j = 0;
        // b ends as the last visited entry whose priority is below the new one, which is where a
        // new entry must be linked to keep the order.
        int b = -1;
        while (true) {
          float[] currentValues;
          if (i != -1 && j < this.size) {
            if (this.variableIds[i] == variable.priority) {
              currentValues = this.values;
              float f = currentValues[i] + value;
              value = f;
              // The sum is snapped to zero inside the same tolerance. For example, 0.5 plus
              // -0.4995 gives 0.0005, which becomes 0 and removes the entry.
              if (f > -0.001F) {
                value = f;
                if (f < 0.001F)
                  value = 0.0F; 
              } 
              this.values[i] = value;
              if (value == 0.0F) {
                if (i == this.head) {
                  this.head = this.nextIndices[i];
                } else {
                  this.nextIndices[b] = this.nextIndices[i];
                } 
                if (removeFromRow)
                  variable.removeConstraint(this.row); 
                if (this.filledOnce)
                  this.lastIndex = i; 
                variable.version--;
                this.size--;
                return;
              } 
              return;
            } 
            if (this.variableIds[i] < variable.priority)
              b = i; 
            i = this.nextIndices[i];
            j++;
            continue;
          } 
          // With no matching entry a free slot is chosen. Before the arrays have filled, the slot
          // after lastIndex is used. Afterwards lastIndex is reused if it was freed; otherwise the
          // arrays are scanned for -1 while size shows a gap.
          j = this.lastIndex + 1;
          if (this.filledOnce) {
            if (this.variableIds[this.lastIndex] == -1) {
              i = this.lastIndex;
            } else {
              i = this.variableIds.length;
            } 
          } else {
            i = j;
          } 
          j = i;
          if (i >= this.variableIds.length) {
            j = i;
            if (this.size < this.variableIds.length)
              for (j = 0;; j++) {
                if (j >= this.variableIds.length) {
                  j = i;
                  break;
                } 
                if (this.variableIds[j] == -1) {
                  break;
                } 
              }  
          } 
          i = j;
          // With no free slot anywhere, capacity doubles and the new entry goes at the old length;
          // with 8 slots full it lands in slot 8 of 16.
          if (j >= this.variableIds.length) {
            i = this.variableIds.length;
            this.capacity *= 2;
            this.filledOnce = false;
            this.lastIndex = i - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
          } 
          this.variableIds[i] = variable.priority;
          this.values[i] = value;
          // Linking after b keeps ascending priority; with no smaller priority the entry becomes
          // the new head.
          if (b != -1) {
            this.nextIndices[i] = this.nextIndices[b];
            this.nextIndices[b] = i;
          } else {
            this.nextIndices[i] = this.head;
            this.head = i;
          } 
          variable.version++;
          variable.addConstraint(this.row);
          this.size++;
          if (!this.filledOnce)
            this.lastIndex++; 
          if (this.lastIndex >= this.variableIds.length) {
            this.filledOnce = true;
            this.lastIndex = this.variableIds.length - 1;
          } 
          return;
        } 
      } 
    } 
  }
  
  /**
   * Detaches the row from every listed variable and resets the list; array contents are left in
   * place and overwritten by later insertions.
   */
  public final void clear() {
    int i = this.head;
    for (int j = 0; i != -1 && j < this.size; j++) {
      SolverVariable solverVariable = ((SolverVariable[]) this.cache.indexedVariables)[this.variableIds[i]];
      if (solverVariable != null)
        solverVariable.removeConstraint(this.row); 
      i = this.nextIndices[i];
    } 
    this.head = -1;
    this.lastIndex = -1;
    this.filledOnce = false;
    this.size = 0;
  }
  
  /**
   * Returns 0 for an absent variable, which matches a zero coefficient since zeros are never kept.
   */
  public final float getVariableValue(SolverVariable variable) {
    int i = this.head;
    for (int j = 0; i != -1 && j < this.size; j++) {
      if (this.variableIds[i] == variable.priority)
        return this.values[i]; 
      i = this.nextIndices[i];
    } 
    return 0.0F;
  }
  
  public final int getCurrentSize() {
    return this.size;
  }
  
  /**
   * index counts positions in list order, not array slots, so each call walks the list; an index
   * past the end gives null.
   */
  public final SolverVariable getVariable(int index) {
    int i = this.head;
    for (int j = 0; i != -1 && j < this.size; j++) {
      if (j == index)
        return ((SolverVariable[]) this.cache.indexedVariables)[this.variableIds[i]]; 
      i = this.nextIndices[i];
    } 
    return null;
  }
  
  public final float getValueAt(int index) {
    int i = this.head;
    for (int j = 0; i != -1 && j < this.size; j++) {
      if (j == index)
        return this.values[i]; 
      i = this.nextIndices[i];
    } 
    return 0.0F;
  }
  
  /**
   * Sets the coefficient outright; a value of zero removes the entry and detaches the row from the
   * variable.
   */
  public final void put(SolverVariable variable, float value) {
    if (value == 0.0F) {
      remove(variable, true);
      return;
    } 
    int i = this.head;
    if (i == -1) {
      this.head = 0;
      this.values[this.head] = value;
      this.variableIds[this.head] = variable.priority;
      this.nextIndices[this.head] = -1;
      variable.version++;
      variable.addConstraint(this.row);
      this.size++;
      if (this.filledOnce)
        return; 
      this.lastIndex++;
      if (this.lastIndex >= this.variableIds.length) {
        this.filledOnce = true;
        this.lastIndex = this.variableIds.length - 1;
        return;
      } 
    } else {
      int j = 0;
      int b = -1;
      while (true) {
        if (i != -1 && j < this.size) {
          // An existing entry is overwritten without touching its version or row links.
          if (this.variableIds[i] == variable.priority) {
            this.values[i] = value;
            return;
          } 
          if (this.variableIds[i] < variable.priority)
            b = i; 
          i = this.nextIndices[i];
          j++;
          continue;
        } 
        j = this.lastIndex + 1;
        if (this.filledOnce) {
          if (this.variableIds[this.lastIndex] == -1) {
            i = this.lastIndex;
          } else {
            i = this.variableIds.length;
          } 
        } else {
          i = j;
        } 
        j = i;
        if (i >= this.variableIds.length) {
          j = i;
          if (this.size < this.variableIds.length)
            for (j = 0;; j++) {
              if (j >= this.variableIds.length) {
                j = i;
                break;
              } 
              if (this.variableIds[j] == -1) {
                break;
              } 
            }  
        } 
        i = j;
        if (j >= this.variableIds.length) {
          i = this.variableIds.length;
          this.capacity *= 2;
          this.filledOnce = false;
          this.lastIndex = i - 1;
          this.values = Arrays.copyOf(this.values, this.capacity);
          this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
          this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        } 
        this.variableIds[i] = variable.priority;
        this.values[i] = value;
        if (b != -1) {
          this.nextIndices[i] = this.nextIndices[b];
          this.nextIndices[b] = i;
        } else {
          this.nextIndices[i] = this.head;
          this.head = i;
        } 
        variable.version++;
        variable.addConstraint(this.row);
        this.size++;
        if (!this.filledOnce)
          this.lastIndex++; 
        // Unlike add, put also marks the arrays filled as soon as size reaches their length.
        if (this.size >= this.variableIds.length)
          this.filledOnce = true; 
        if (this.lastIndex >= this.variableIds.length) {
          this.filledOnce = true;
          this.lastIndex = this.variableIds.length - 1;
        } 
        return;
      } 
    } 
  }
  
  /**
   * Unlinks the variable's entry and returns its coefficient, or 0 when it is absent; b trails one
   * entry behind i so the predecessor can be relinked.
   */
  public final float remove(SolverVariable variable, boolean removeFromRow) {
    int i = this.head;
    if (i != -1) {
      int j = 0;
      int b = -1;
      while (i != -1 && j < this.size) {
        if (this.variableIds[i] == variable.priority) {
          if (i == this.head) {
            this.head = this.nextIndices[i];
          } else {
            this.nextIndices[b] = this.nextIndices[i];
          } 
          if (removeFromRow)
            variable.removeConstraint(this.row); 
          variable.version--;
          this.size--;
          // Marking the slot -1 lets the slot search in add and put reuse it.
          this.variableIds[i] = -1;
          if (this.filledOnce)
            this.lastIndex = i; 
          return this.values[i];
        } 
        b = i;
        i = this.nextIndices[i];
        j++;
      } 
    } 
    return 0.0F;
  }
  
  /**
   * Lists entries in list order as " -> coefficient : variable" pieces.
   */
  @Override
  public final String toString() {
    int i = this.head;
    String str = "";
    for (int j = 0; i != -1 && j < this.size; j++) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(str);
      stringBuilder.append(" -> ");
      str = stringBuilder.toString();
      stringBuilder = new StringBuilder();
      stringBuilder.append(str);
      stringBuilder.append(this.values[i]);
      stringBuilder.append(" : ");
      str = stringBuilder.toString();
      stringBuilder = new StringBuilder();
      stringBuilder.append(str);
      stringBuilder.append(((SolverVariable[]) this.cache.indexedVariables)[this.variableIds[i]]);
      str = stringBuilder.toString();
      i = this.nextIndices[i];
    } 
    return str;
  }
}
