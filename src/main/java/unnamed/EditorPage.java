package unnamed;

/**
 * One page of a multi-page design.
 */
public class EditorPage {
}
