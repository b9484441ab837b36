package unnamed;

/**
 * How EncryptedPrefs encrypts preference names: deterministically, so a name always maps to
 * the same stored key.
 */
public enum PrefKeyScheme {
    AES256_SIV
}
