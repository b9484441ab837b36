package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Editor of EncryptedPrefs: collects changes, then encrypts them into the backing file on
 * apply / commit. As with any SharedPreferences editor, clear() acts before the puts of the
 * same edit, whatever the call order.
 */
public final class EncryptedPrefsEditor implements SharedPreferences.Editor {
    private static final Object REMOVE = new Object();

    private final EncryptedPrefs prefs;
    private final Map<String, Object> changes = new LinkedHashMap<>();
    private boolean clear;

    EncryptedPrefsEditor(EncryptedPrefs prefs) {
        this.prefs = prefs;
    }

    private EncryptedPrefsEditor put(String key, Object value) {
        synchronized (changes) {
            changes.put(key, value == null ? REMOVE : value);
        }
        return this;
    }

    @Override
    public EncryptedPrefsEditor putString(String key, String value) {
        return put(key, value);
    }

    @Override
    public EncryptedPrefsEditor putStringSet(String key, Set<String> values) {
        return put(key, values);
    }

    @Override
    public EncryptedPrefsEditor putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public EncryptedPrefsEditor putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public EncryptedPrefsEditor putFloat(String key, float value) {
        return put(key, value);
    }

    @Override
    public EncryptedPrefsEditor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public EncryptedPrefsEditor remove(String key) {
        return put(key, REMOVE);
    }

    @Override
    public EncryptedPrefsEditor clear() {
        synchronized (changes) {
            clear = true;
        }
        return this;
    }

    /** Writes the collected changes into the backing editor and returns the changed names. */
    private List<String> write(SharedPreferences.Editor target) {
        List<String> changed = new ArrayList<>();
        synchronized (changes) {
            if (clear) {
                target.clear();
                clear = false;
            }
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                String encryptedName = prefs.encryptName(change.getKey());
                if (change.getValue() == REMOVE) {
                    target.remove(encryptedName);
                } else {
                    target.putString(encryptedName, prefs.encryptValue(encryptedName, change.getValue()));
                }
                changed.add(change.getKey());
            }
            changes.clear();
        }
        return changed;
    }

    private void notifyListeners(List<String> changed) {
        for (SharedPreferences.OnSharedPreferenceChangeListener listener : prefs.listeners) {
            for (String key : changed) {
                listener.onSharedPreferenceChanged(prefs, key);
            }
        }
    }

    @Override
    public boolean commit() {
        SharedPreferences.Editor target = prefs.store.edit();
        List<String> changed = write(target);
        boolean ok = target.commit();
        notifyListeners(changed);
        return ok;
    }

    @Override
    public void apply() {
        SharedPreferences.Editor target = prefs.store.edit();
        List<String> changed = write(target);
        target.apply();
        notifyListeners(changed);
    }
}
