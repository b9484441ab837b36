package unnamed;

import java.util.Locale;

/**
 * Read access to a list of locales.
 */
public interface LocaleListSource {
    String getLanguageTags();

    Object getLocaleList();

    Locale get(int index);

    boolean isEmpty();

    int size();
}
