package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Utility classes for getting results from lists of {@link ImageHeaderParser ImageHeaderParsers}.
 */
public final class a_2 {

  /**
   * Returns the orientation found by the first parser that can read one.
   *
   * @param parsers The list of parsers to try in order.
   * @param parcelFileDescriptorRewinder A wrapper for the parcel file descriptor that can be reused
   *                                     multiple times.
   * @param byteArrayPool The pool to obtain the byte array used for reading the image.
   *
   * @return the orientation, or '-1' if none of the parsers finds one.
   */
  public static int a(@NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      @NonNull final ArrayPool byteArrayPool) throws IOException {
    // Each parser gets a fresh stream over the descriptor. The finally block runs even when a
    // parser throws, so the stream is released before the exception leaves.
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        // Wrap the stream in a class that can be reset safely and allow it to get large enough
        // to read any image header.
        RecyclableBufferedInputStream is = null;
        try {
          is =
              new RecyclableBufferedInputStream(
                  new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                  byteArrayPool);
          return parser.getOrientation(is, byteArrayPool);
        } finally {
          if (is != null) {
            // Release the stream so it can be reused for sure.
            is.release();
          }
          // Rewind so that the next parser also has a clean stream.
          parcelFileDescriptorRewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Returns the orientation found by the first parser that can read one.
   *
   * @param parsers The list of parsers to try in order.
   * @param inputStream Reads data from the underlying resource.
   * @param byteArrayPool The pool to obtain the byte array used for reading the image.
   *
   * @return the orientation, or '-1' if the stream is null or none of the parsers finds one.
   */
  public static int b(@NonNull List<ImageHeaderParser> parsers,
      final InputStream inputStream, @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream returns -1 without consulting any parser.
    if (inputStream == null) {
      return -1;
    }
    final InputStream is;
    // A caller stream that supports mark is used directly and is marked and reset in place. Other
    // streams are wrapped so reset is available. This method never closes the caller's stream.
    if (inputStream.markSupported()) {
      is = inputStream;
    } else {
      is = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    }
    // Mark the stream so we can reset it and see the whole image header again.
    is.mark(5242880);

    // The mark is set once, so each reset returns every parser to the same starting position.
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(is, byteArrayPool);
        } finally {
          // Reset the stream so that the next parser has a change to read the image header again.
          is.reset();
        }
      }
    });
  }

  /**
   * Returns the orientation found by the first parser that can read one.
   *
   * @param parsers The list of parsers to try in order.
   * @param byteBuffer Data from the underlying resource.
   * @param byteArrayPool The pool to obtain the byte array used for reading the image.
   *
   * @return the orientation, or '-1' if the buffer is null or none of the parsers finds one.
   */
  public static int c(@NonNull List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer, @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null buffer returns -1 without consulting any parser.
    if (byteBuffer == null) {
      return -1;
    }
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(byteBuffer, byteArrayPool);
        } finally {
          com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
        }
      }
    });
  }

  /**
   * Parsers are tried in list order, and the first result other than -1 wins. An empty list
   * returns -1. An IOException from any parser stops the loop and propagates.
   */
  private static int d(@NonNull List<ImageHeaderParser> parsers,
      g_2 callback) throws IOException {
    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      final int orientation = callback.a(parsers.get(i));
      if (orientation != -1) {
        return orientation;
      }
    }
    return -1;
  }

  /**
   * Returns the image type.
   *
   * @param parsers The list of image header parsers.
   * @param parcelFileDescriptorRewinder A wrapper for the parcel file descriptor that can be reused
   *                                     multiple times.
   * @param byteArrayPool The pool to obtain the byte array used for reading the image type.
   */
  @NonNull
  public static ImageType e(@NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      @NonNull final ArrayPool byteArrayPool) throws IOException {
    return h(parsers, new h_2() {
      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        // Wrap the stream in a class that can be reset safely and allow it to get large enough
        // to read any image header.
        RecyclableBufferedInputStream is = null;
        try {
          is =
              new RecyclableBufferedInputStream(
                  new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                  byteArrayPool);
          return parser.getType(is);
        } finally {
          if (is != null) {
            // Release the stream so it can be reused for sure.
            is.release();
          }
          // Rewind so that the next parser also has a clean stream.
          parcelFileDescriptorRewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Returns the image type.
   *
   * @param parsers The list of parsers to try in order.
   * @param inputStream Reads data from the underlying resource.
   * @param byteArrayPool The pool to read the image type sniffing.
   */
  @NonNull
  public static ImageType f(@NonNull List<ImageHeaderParser> parsers,
      final InputStream inputStream, @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream returns UNKNOWN without consulting any parser.
    if (inputStream == null) {
      return ImageType.UNKNOWN;
    }
    final InputStream is;
    if (inputStream.markSupported()) {
      is = inputStream;
    } else {
      is = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    }

    // Mark the stream so we can reset it and see the whole image header again.
    is.mark(5242880);

    return h(parsers, new h_2() {
      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(is);
        } finally {
          // Reset the stream so that the next parser has a change to read the image header again.
          is.reset();
        }
      }
    });
  }

  /**
   * Returns the image type.
   *
   * @param parsers The list of parsers to try in order.
   * @param byteBuffer Data from the underlying resource.
   */
  @NonNull
  public static ImageType g(@NonNull List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }
    // Unlike the other ByteBuffer lookup, this one takes no array pool.
    return h(parsers, new h_2() {
      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(byteBuffer);
        } finally {
          com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
        }
      }
    });
  }

  /**
   * Same first-match loop as d, with UNKNOWN as the no-result value. An empty list returns
   * UNKNOWN.
   */
  @NonNull
  private static ImageType h(@NonNull List<ImageHeaderParser> parsers,
      h_2 callback) throws IOException {
    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      final ImageType type = callback.a(parsers.get(i));
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageType.UNKNOWN;
  }

  /**
   * One callback type per result type lets both first-match loops share the stream handling above.
   */
  private interface h_2 {
    ImageType a(ImageHeaderParser parser) throws IOException;
  }

  private interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }
}
