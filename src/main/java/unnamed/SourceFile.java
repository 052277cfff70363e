/*
 * Represents a file as a name plus its raw bytes, with value equality over both fields, so two
 * separate arrays holding the same bytes still count as equal files.
 */
package unnamed;

import java.util.Arrays;

public final class SourceFile extends AbstractFile {
  public final String filename;
  public final byte[] contents;

  public SourceFile(String str, byte[] bArr) {
    this.filename = str;
    this.contents = bArr;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SourceFile)) {
      return false;
    }
    AbstractFile file = (AbstractFile) obj;
    SourceFile other = (SourceFile) file;
    if (this.filename.equals(other.filename)) {
      if (Arrays.equals(this.contents, file instanceof SourceFile ? ((SourceFile) file).contents : other.contents)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hashCode = this.filename.hashCode();
    // Hashes the name and the contents, the same two fields equals checks, so equal files always
    // hash alike; the multiply may overflow and wrap, which keeps the result stable.
    return ((hashCode ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
  }

  @Override
  public final String toString() {
    return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
  }
}
