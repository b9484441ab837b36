package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The registry of model loaders: entries (model class, data class, loader) and the factory used to
 * build them; factories get it to build the loaders they delegate to.
 */
public class LoaderRegistry {
    public static final LoaderFactory DEFAULT_FACTORY = new LoaderFactory() {
    };

    public List<DecoderEntry> entries = new ArrayList<>();
    public Set<DecoderEntry> alreadyUsedEntries;
    public ColorChangeListener listPool;
    public LoaderFactory factory = DEFAULT_FACTORY;

    /** The data classes registered for models of modelClass, each once, in registration order. */
    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList result = new ArrayList();
        for (DecoderEntry entry : entries) {
            if (entry.dataClass.isAssignableFrom(modelClass) && !result.contains(entry.resourceClass)) {
                result.add(entry.resourceClass);
            }
        }
        return result;
    }

    /** The loader of the first entry for models of modelClass giving dataClass, or null. */
    public synchronized DataLoader getLoader(Class modelClass, Class dataClass) {
        for (DecoderEntry entry : entries) {
            if (entry.dataClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(entry.resourceClass) && entry.decoder instanceof DataLoader) {
                return (DataLoader) entry.decoder;
            }
        }
        return null;
    }
}
