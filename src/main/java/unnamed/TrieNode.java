/*
 * The default constructor gives 256 child slots and zeroed counters; the int constructor leaves
 * children null.
 */
package unnamed;

public final class TrieNode {
    public int count;
    public int position;
    public Object children;
    public android.content.Context context;

    public TrieNode() {
        this.children = new TrieNode[256];
        this.count = 0;
        this.position = 0;
    }

    public TrieNode(int i) {
    }
}
