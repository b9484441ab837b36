package unnamed;

/**
 * Where the entries of a registry come from.
 */
public class EntrySource {
}
