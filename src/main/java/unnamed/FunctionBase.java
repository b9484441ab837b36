package unnamed;

/**
 * Base of function objects; remembers how many arguments the function takes.
 */
public abstract class FunctionBase {
    public FunctionBase(int arity) {
    }
}
