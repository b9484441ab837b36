/*
 * A one-argument function object that holds a CallbackOwner. Its untyped invoke checks the
 * argument, casts it to CallbackItem and hands it to the typed overload.
 */
package unnamed;

public final class InnerCallback extends BaseLambda implements UnaryFunction {
    final CallbackOwner outer;

    public InnerCallback(CallbackOwner owner) {
        // The 1 given to BaseLambda matches the single parameter that invoke takes.
        super(1);

        this.outer = owner;
    }

    @Override
    public Object invoke(Object obj) {
        TypeCasts.ensureType(obj);
        return invoke((CallbackItem) obj);
    }

    public final Object invoke(CallbackItem it) {
        Analytics.checkNotNull(it, "it");
        throw null;
    }
}
