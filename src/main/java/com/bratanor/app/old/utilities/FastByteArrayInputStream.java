package com.bratanor.app.old.utilities;

import java.io.InputStream;

public class FastByteArrayInputStream extends InputStream {
  /**
   * Our byte buffer
   */
  public byte buf[] = null;

  /**
   * Number of bytes that we can read from the buffer
   */
  public int count = 0;

  /**
   * Number of bytes that have been read from the buffer
   */
  public int pos = 0;

  /**
   * Wraps the array without copying; only the first count bytes are readable.
   */
  public FastByteArrayInputStream(byte[] buf, int count) {
    this.buf = buf;
    this.count = count;
  }

  public final int available() {
    return count - pos;
  }

  public final int read() {
    // Masking returns the byte as 0..255 so it can't be confused with -1 for end of stream.
    return (pos < count) ? (buf[pos++] & 0xff) : -1;
  }

  public final long skip(long n) {
    // Skipping is clamped to the bytes left; a negative request skips nothing and returns 0.
    if (pos + n > count)
      n = count - pos;
    if (n < 0)
      return 0;
    pos += n;
    return n;
  }

  public final int read(byte[] b, int off, int len) {
    // Returns -1 only at end of stream; otherwise copies up to the bytes left.
    if (pos >= count)
      return -1;
    if (pos + len > count)
      len = count - pos;

    System.arraycopy(buf, pos, b, off, len);
    pos += len;
    return len;
  }
}
