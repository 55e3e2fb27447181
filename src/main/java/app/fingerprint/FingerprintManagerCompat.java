package app.fingerprint;

import androidx.core.os.CancellationSignal;

import android.content.Context;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Stub that reports no fingerprint support; every operation is a no-op.
 */
@Deprecated
public class FingerprintManagerCompat {

  /**
   * The constructor is private, so instances come only from from().
   */
  private FingerprintManagerCompat() {
  }

  /**
   * Holds exactly one of a signature, a cipher or a MAC.
   */
  public static class CryptoObject {
    public CryptoObject(Signature signature) {
      this.signature = signature;
      this.cipher = null;
      this.mac = null;
    }

    public CryptoObject(Cipher cipher) {
      this.cipher = cipher;
      this.signature = null;
      this.mac = null;
    }

    public CryptoObject(Mac mac) {
      this.mac = mac;
      this.cipher = null;
      this.signature = null;
    }

    /**
     * The constructor that is used sets one of these fields; the other two stay null.
     */
    private final Signature signature;
    private final Cipher cipher;
    private final Mac mac;
  }

  /**
   * This class declares no abstract methods, so a subclass has nothing it must override.
   */
  public static abstract class AuthenticationCallback {
  }

  /**
   * Returns a new instance; the context is not used.
   */
  public static FingerprintManagerCompat from(Context context) {
    // Each call returns a fresh instance, and since the class holds no state, any number of them
    // can exist.
    return new FingerprintManagerCompat();
  }

  /**
   * Always false.
   */
  public boolean hasEnrolledFingerprints() {
    return false;
  }

  /**
   * Always false.
   */
  public boolean isHardwareDetected() {
    return false;
  }

  /**
   * Does nothing.
   */
  @Deprecated
  public void authenticate(final FingerprintManagerCompat.CryptoObject crypto, int flags,
      CancellationSignal cancel, final AuthenticationCallback callback, Handler handler) {
  }
}
