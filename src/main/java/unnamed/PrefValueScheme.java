package unnamed;

/**
 * How EncryptedPrefs encrypts preference values: AES-256-GCM with a fresh nonce per write.
 */
public enum PrefValueScheme {
    AES256_GCM
}
