/*
 * Computes the 32-bit MurmurHash3 of a byte stream incrementally, behind the
 * java.util.zip.Checksum interface. Incoming bytes collect little-endian in tail until four are
 * present, then processBlock mixes that word into hash; the typed updaters feed their bytes in the
 * same little-endian order and take faster paths when the pending tail is aligned. length counts
 * every byte fed and is folded in by getValue, which finishes on local copies, so more data may be
 * added after a read. reset returns the running state to the seed.
 */
package io.evdezo.core.security.murmur;

import java.util.zip.Checksum;

/**
 * A Java implementation of the MurmurHash3 algorithm (32 bit).
 */
public class Murmur3A implements Checksum {

  public final int seed;

  public int hash;
  public int length;
  public int tail;
  /**
   * Number of pending bytes held in tail, always 0 to 3; they occupy tail's low bytes in arrival
   * order.
   */
  public int tailLength;

  public Murmur3A() {
    this(0);
  }

  public Murmur3A(int seed) {
    this.seed = seed;
    hash = seed;
  }

  public static PrimitiveArrayUtils arrayUtils = PrimitiveArrayUtils.getInstance();

  public final void processBlock(int k) {
    k *= 0xcc9e2d51;
    k = (k << 15) | (k >>> 17);
    k *= 0x1b873593;

    hash ^= k;
    hash = (hash << 13) | (hash >>> 19);
    hash = hash * 5 + 0xe6546b64;
  }

  @Override
  public void update(byte[] b) {
    update(b, 0, b.length);
  }

  @Override
  public void update(byte[] b, int off, int len) {
    // Pending bytes are completed one at a time so the bulk loop starts on a word boundary; with
    // tailLength 3 and len 10, one byte finishes the word, then 9 remain: two words and one new
    // tail byte.
    while(tailLength != 0 && len > 0) {
      update(b[off]);
      off++;
      len--;
    }

    int rem = len & 3;
    int end = len + off - rem;

    for(int i = off; i < end; i += 4) {
      int k = arrayUtils.getIntLE(b, i);
      processBlock(k);
    }

    // Only the bulk words are counted here; the single-byte updates before and after add to length
    // themselves.
    length += end - off;
    off = end;
    len = rem;

    for(int i = 0; i < len; i++) {
      update(b[off + i]);
    }
  }

  @Override
  public void update(int b) {
    switch(tailLength) {
      case 0:
        // Only the low eight bits of b are used, so update(int) takes one byte, as Checksum
        // specifies.
        tail = b & 0xff;
        tailLength = 1;
        break;

      case 1:
        tail |= (b & 0xff) << 8;
        tailLength = 2;
        break;

      case 2:
        tail |= (b & 0xff) << 16;
        tailLength = 3;
        break;

      case 3:
        tail |= (b & 0xff) << 24;
        processBlock(tail);
        tailLength = 0;
        break;
    }

    length++;
  }

  public void updateInt(int b) {
    switch(tailLength) {
      case 0:
        processBlock(b);
        // leave tailLength at 0
        break;

      case 1:
        // One byte is pending, so b's low three bytes complete the word and its high byte becomes
        // the new single pending byte; tailLength stays 1 because 1 + 4 bytes is one word plus
        // one.
        tail |= (b & 0x00ffffff) << 8;
        processBlock(tail);
        tail = b >>> 24;
        break;

      case 2:
        tail |= (b & 0x0000ffff) << 16;
        processBlock(tail);
        tail = b >>> 16;
        break;

      case 3:
        tail |= (b & 0x000000ff) << 24;
        processBlock(tail);
        tail = b >>> 8;
        break;
    }

    length += 4;
  }

  public void updateShort(short s) {
    switch (tailLength) {
      case 0:
        tail = s & 0xffff;
        tailLength = 2;
        break;
      case 1:
        tail |= (s & 0xffff) << 8;
        tailLength = 3;
        break;
      case 2:
        tail |= (s & 0xffff) << 16;
        processBlock(tail);
        tailLength = 0;
        break;
      case 3:
        // With three bytes pending, the short's low byte completes the word and its high byte
        // becomes the only pending byte.
        tail |= (s & 0xff) << 24;
        processBlock(tail);
        tail = (s >> 8) & 0xff;
        tailLength = 1;
        break;
    }
    length += 2;
  }

  public void updateInt(int... arr) {
    if(tailLength == 0) {
      for(int i : arr) {
        processBlock(i);
      }
      length += 4 * arr.length;
    } else {
      for(int b : arr) {
        updateInt(b);
      }
    }
  }

  public void updateShort(short... arr) {
    int i = 0;
    // Shorts line up with word halves only when 0 or 2 bytes are pending; with tailLength 2 and
    // four shorts, the first completes a word, the next two form one word, and the last is left
    // pending.
    if(arr.length > 0 && (tailLength == 0 || tailLength == 2)) {
      if(tailLength == 2) {
        tail |= (arr[0] & 0xffff) << 16;
        processBlock(tail);
        tailLength = 0;
        i = 1;
      }

      int end = i + (arr.length - i) / 2 * 2;
      for(int ii = i; ii < end; ii += 2) {
        processBlock((arr[ii] & 0xffff) | ((arr[ii + 1] & 0xffff) << 16));
      }

      if(end < arr.length) {
        tail = arr[end] & 0xffff;
        tailLength = 2;
      }

      length += 2 * arr.length;
    } else {
      for(short s : arr) {
        updateShort(s);
      }
    }
  }
  public void updateLong(long b) {
    switch(tailLength) {
      case 0:
        processBlock((int) b);
        processBlock((int) (b >>> 32));
        // leave tailLength at 0
        break;

      case 1:
        // Low three bytes complete the pending word, bits 24 to 55 form the next word, and the top
        // byte is left pending, since 1 + 8 bytes is two words plus one.
        tail |= ((b & 0x0000000000ffffffl) << 8);
        processBlock(tail);
        processBlock((int) (b >>> 24));
        tail = (int) (b >>> 56);
        break;

      case 2:
        tail |= ((b & 0x000000000000ffffl) << 16);
        processBlock(tail);
        processBlock((int) (b >>> 16));
        tail = (int) (b >>> 48);
        break;

      case 3:
        tail |= ((b & 0x00000000000000ffl) << 24);
        processBlock(tail);
        processBlock((int) (b >>> 8));
        tail = (int) (b >>> 40);
        break;
    }

    length += 8;
  }

  public void updateBoolean(boolean b) {
    // A boolean hashes as a single byte, 1 for true and 0 for false.
    update(b ? 1 : 0);
  }

  public void updateDouble(double b) {
    updateLong(Double.doubleToLongBits(b));
  }

  public void updateFloat(float b) {
    updateInt(Float.floatToIntBits(b));
  }

  public void updateLong(long... arr) {
    if(tailLength == 0) {
      for(long l : arr) {
        processBlock((int) l);
        processBlock((int) (l >>> 32));
      }
      length += 8 * arr.length;
    } else {
      for(long l : arr) {
        updateLong(l);
      }
    }
  }

  @Override
  public long getValue() {
    int result = hash;
    // A partial word is mixed into the result without the rotate-and-add step applied to full
    // blocks, and only the local copy changes, so the running state is kept.
    if(tailLength > 0) {
      int k = tail;
      k *= 0xcc9e2d51;
      k = (k << 15) | (k >>> 17);
      k *= 0x1b873593;
      result ^= k;
    }

    result ^= length;

    // finalization mix
    result ^= result >>> 16;
    result *= 0x85ebca6b;
    result ^= result >>> 13;
    result *= 0xc2b2ae35;
    result ^= result >>> 16;

    // Masking keeps the result in the unsigned range 0 to 4294967295 instead of sign-extending it.
    return result & 0xffffffffl;
  }

  @Override
  public void reset() {
    hash = seed;
    // tail need not be cleared: every path that starts a new tail from tailLength 0 assigns it
    // outright.
    length = tailLength = 0;
  }
}
