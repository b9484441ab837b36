/*
 * Adapts one untyped delegate object to several unrelated callback interfaces, and which interface
 * works depends on how the instance was built. Each method casts `delegate` to the type it needs,
 * so only the methods that match the constructor used can be called without a ClassCastException.
 * The WebView path turns raw boundary handlers into a `DataAccessor` message, a set of wrapped
 * ports and a reply proxy, then hands them to a `WebMessageCallback` delegate. `createProvider`
 * chooses its provider from `kind`. The other methods forward to the delegate, whether it is a
 * data producer, a content resolver, a RecyclerView or a listener set.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.zzai;

import java.lang.reflect.InvocationHandler;
import java.util.LinkedHashSet;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class BoundaryAdapter implements CorruptionRecovery, ProviderFactory, UriFetcherFactory, WebMessageListenerBoundaryInterface {
    /**
     * Set by each constructor: 1 for the holder constructor, 3 for the data-producer constructor,
     * 6 for both insets constructors, and otherwise the caller's value; `createProvider` treats 4
     * as the resources case.
     */
    public final int kind;
    /**
     * Untyped on purpose: each method casts it to the one type that method needs.
     */
    public Object delegate;

    public BoundaryAdapter(ObjectHolder holder) {
        this.kind = 1;
        // `getName` later reads element 0 of this `zzai`.
        this.delegate = (zzai) holder.target;
    }

    public BoundaryAdapter(int kind) {
        this.kind = kind;
        // Kind 10 leaves the delegate null, and every other value starts with an empty
        // insertion-ordered set, which `removeListener` depends on.
        switch (kind) {
            case 10:
                break;
            default:
                this.delegate = new LinkedHashSet();
                break;
        }
    }

    public BoundaryAdapter(NewDataProducer produceNewData) {
        this.kind = 3;
        KotlinChecks.checkNotNull(produceNewData, "produceNewData");
        this.delegate = produceNewData;
    }

    public BoundaryAdapter(WindowInsetsController windowInsetsController) {
        this.kind = 6;
        // The given controller is stored directly on a wrapper built with no view.
        InsetsControllerWrapper wrapper = new InsetsControllerWrapper(null, 8);
        wrapper.controller = windowInsetsController;
        this.delegate = wrapper;
    }

    public BoundaryAdapter(View view) {
        this.kind = 6;
        // On API 30 and above the view goes into an `InsetsControllerWrapper`, and below that into
        // an `ObjectHolder`; `kind` is 6 either way.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerWrapper wrapper = new InsetsControllerWrapper(view, 8);
            wrapper.view = view;
            this.delegate = wrapper;
        } else {
            this.delegate = new ObjectHolder(view, 8);
        }
    }

    public BoundaryAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Synchronized on this adapter, and removing a listener that is absent leaves the set
     * unchanged.
     */
    public synchronized void removeListener(StateListener listener) {
        ((LinkedHashSet) this.delegate).remove(listener);
    }

    /**
     * The animation clearing runs while the child is still attached. A null child, such as an
     * index with no view, skips straight to removal. (RecyclerView's own detach dispatch is
     * package-private, so it is left to the library.)
     */
    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public Object recover(CorruptionError error) {
        // The recovered value is whatever the producer returns for this error; the producer was
        // null-checked at construction.
        return ((NewDataProducer) this.delegate).invoke(error);
    }

    public String getName() {
        // Needs at least one element, since only the first item's name is returned.
        return ((NamedItem) ((zzai) this.delegate).get(0)).getName();
    }

    @Override
    public UriFetcher createLoader(Uri uri) {
        // Each call builds a new fetcher for the given URI over the same shared ContentResolver.
        return new ContentUriFetcher((ContentResolver) this.delegate, uri, 1);
    }

    @Override
    public String[] getSupportedFeatures() {
        // These are the listener callback below and the array-buffer payload handled by its type 1
        // branch.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri uri, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = AppLogger2.castToBoundaryInterface(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        TaskDispatcher[] portWrappers = new TaskDispatcher[ports.length];
        // Each port handler becomes a `TaskDispatcher` holding its port boundary interface, and it
        // is kept at the same index, so the message lists ports in the order WebView gave them.
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            TaskDispatcher portWrapper = new TaskDispatcher(28, false);
            portWrapper.target = AppLogger2.castToBoundaryInterface(WebMessagePortBoundaryInterface.class, portHandler);
            portWrappers[i] = portWrapper;
        }
        DataAccessor message;
        // With payload support, type 0 is read as a string and type 1 as bytes. Any other type
        // leaves `message` null, so the callback is skipped. Without that support the legacy
        // `getData` string is used.
        if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = AppLogger2.castToBoundaryInterface(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    message = null;
                } else {
                    byte[] asArrayBuffer = webMessagePayloadBoundaryInterface.getAsArrayBuffer();
                    message = new DataAccessor(asArrayBuffer, portWrappers);
                }
            } else {
                String asString = webMessagePayloadBoundaryInterface.getAsString();
                message = new DataAccessor(asString, portWrappers);
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            message = new DataAccessor(data, portWrappers);
        }
        // The reply proxy passed on is the peer returned by `getOrCreatePeer`, with `PeerFactory`
        // supplying it when one has to be created.
        if (message != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = AppLogger2.castToBoundaryInterface(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            ((WebMessageCallback) this.delegate).onPostMessage(webView, message, uri, isMainFrame, (ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new PeerFactory(jsReplyProxyBoundaryInterface, 1)));
        }
    }

    @Override
    public DataProvider createProvider(LoaderRegistry imageLoader) {
        // Kind 4 serves resource URIs from the delegate `Resources`, and any other kind gets a
        // content provider that wraps this adapter itself.
        switch (this.kind) {
            case 4:
                return new ResourceUriProvider((Resources) this.delegate, UriProviders.DEFAULT);
            default:
                return new ContentUriProvider(this);
        }
    }
}
