package unnamed;

/**
 * A component with a numeric state; 0 is its idle state.
 */
public class StatefulComponent {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
