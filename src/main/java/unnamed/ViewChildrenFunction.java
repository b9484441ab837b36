/*
 * A function object, shared as INSTANCE, that maps a View to a ViewGroupIterator over it when the
 * view is a ViewGroup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewChildrenFunction extends BaseLambda implements UnaryFunction {
    public static final ViewChildrenFunction INSTANCE = new ViewChildrenFunction();

    public ViewChildrenFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((View) obj);
    }

    public final Iterator<View> invoke(View view) {
        ViewGroup viewGroup;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        } else {
            viewGroup = null;
        }
        // Plain views and null give null rather than an empty iterator.
        if (viewGroup != null) {
            return new ViewGroupIterator(viewGroup, 1);
        }
        return null;
    }
}
