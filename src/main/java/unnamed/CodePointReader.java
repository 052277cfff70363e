/*
 * Walks a tree of Node values from root, keeping a cursor, a state byte, an offset, the last node
 * and the last code point; reset puts the cursor, state and offset back to their starting values.
 * isEmojiSequence reads a flag from the cursor entry's table.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodePointReader {
  public Node cursor;
  public final Node root;
  public byte state = 1;
  public int offset = 0;
  public Node lastNode;
  public int lastCodePoint;

  public CodePointReader(Node root) {
    this.root = root;
    this.cursor = root;
  }

  public final void reset() {
    this.state = 1;
    this.cursor = this.root;
    this.offset = 0;
  }

  public final boolean isEmojiSequence() {
    Table table = this.cursor.entry.table();

    final int vtableOffset = table.offsetOf(6);
    boolean emojiSequence;
    // An offset of 0 means the field is absent from the table, so the flag counts as false.
    if (vtableOffset != 0) {
      int b = vtableOffset + table.position;
      emojiSequence = ((ByteBuffer)table.buffer).get(b) != 0;
    } else {
      emojiSequence = false;
    }

    // The result is also true when the last code point read was U+FE0F, whatever the table flag
    // says.
    return emojiSequence || this.lastCodePoint == 0xFE0F;
  }

}
