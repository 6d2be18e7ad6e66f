package io.selmetor.spring.availability;

import java.lang.ref.WeakReference;

/**
 * A certificate whose bytes are computed on demand and cached behind a weak reference, so the
 * garbage collector can reclaim them and a later call computes them again.
 */
public abstract class LazyCertificate extends BaseCertificate {

    /**
     * This reference is shared by every instance, and its get() returns null, which forces the
     * first getBytes call to compute the bytes.
     */
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);

    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public LazyCertificate(byte[] certificate) {
        super(certificate);
    }

    @Override
    public final byte[] getBytes() {
        // Locking on the instance stops two threads from computing at the same time and publishes
        // the new reference to the other threads.
        synchronized (this) {
            byte[] bytes = this.cachedBytes.get();
            if (bytes == null) {
                bytes = this.computeBytes();
                this.cachedBytes = new WeakReference(bytes);
            }
            return bytes;
        }
    }

    /**
     * Computes the certificate bytes; the result is kept behind a weak reference.
     */
    public abstract byte[] computeBytes();

}
