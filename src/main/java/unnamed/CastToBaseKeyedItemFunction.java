/*
 * Narrows a KeyedItem to BaseKeyedItem, giving null rather than throwing for other types or null;
 * the Object overload first casts its argument to KeyedItem.
 */
package unnamed;

public final class CastToBaseKeyedItemFunction extends FunctionBase implements UnaryFunction {

    public final static CastToBaseKeyedItemFunction INSTANCE = new CastToBaseKeyedItemFunction();

    public CastToBaseKeyedItemFunction() {
        super(1);
    }

    public final BaseKeyedItem invoke(KeyedItem keyedItem) {
        return (BaseKeyedItem) (keyedItem instanceof BaseKeyedItem ? keyedItem : null);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((KeyedItem) o);
    }
}
