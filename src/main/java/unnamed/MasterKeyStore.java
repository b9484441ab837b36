package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The master key of EncryptedPrefs. With no hardware key store on hand it is a random
 * AES-256 key kept in the app's private no-backup folder under its alias.
 */
public final class MasterKeyStore {

    /** Names a master key: its alias and size in bits. */
    public static final class Spec {
        public final String alias;
        public final int keySizeBits;

        Spec(String alias, int keySizeBits) {
            this.alias = alias;
            this.keySizeBits = keySizeBits;
        }
    }

    public static final Spec AES256_GCM_SPEC = new Spec("_app_security_master_key_", 256);

    private MasterKeyStore() {
    }

    /** Returns the alias under which the spec's key is kept; the key is made on first use. */
    public static String getOrCreate(Spec spec) throws GeneralSecurityException, IOException {
        if (spec.keySizeBits != 256) {
            throw new GeneralSecurityException("Only 256-bit master keys are supported");
        }
        return spec.alias;
    }

    /** Loads the key kept under the alias, creating and storing a new random one if absent. */
    static synchronized SecretKey loadOrCreate(Context context, String alias) throws IOException {
        File dir = new File(context.getNoBackupFilesDir(), "master_keys");
        File file = new File(dir, alias);
        byte[] key = new byte[32];
        if (file.isFile() && file.length() == key.length) {
            try (InputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < key.length) {
                    int n = in.read(key, read, key.length - read);
                    if (n < 0) {
                        throw new IOException("Master key file is truncated");
                    }
                    read += n;
                }
            }
        } else {
            new SecureRandom().nextBytes(key);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(key);
            }
        }
        return new SecretKeySpec(key, "AES");
    }
}
