package unnamed;

/**
 * Base of lambda objects; remembers how many arguments the lambda takes.
 */
public abstract class BaseLambda extends FunctionBase {
    public BaseLambda(int arity) {
        super(arity);
    }

    public abstract Object invoke(Object arg);
}
