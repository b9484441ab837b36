/*
 * Wraps a ThreadPoolExecutor and forwards each ExecutorService method to it unchanged, returning
 * the delegate's results and passing on its exceptions. The wrapper keeps no task or lifecycle
 * state of its own. Shutdown, termination and queued work all live in the delegate, so two
 * wrappers around one pool share that state. The static fields belong to the class rather than to
 * any one wrapper.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
  public static volatile int poolSize;
  /**
   * Target of every call in this class. It is typed as ExecutorService, so only the constructor
   * ever sees the ThreadPoolExecutor type.
   */
  public final ExecutorService delegate;
  public static final long SHUTDOWN_TIMEOUT_MILLIS;
  @Override
  public final List shutdownNow() {
    return this.delegate.shutdownNow();
  }
  
  @Override
  public final List invokeAll(final Collection collection, final long n, final TimeUnit timeUnit) throws InterruptedException {
    return this.delegate.invokeAll(collection, n, timeUnit);
  }
  
  @Override
  public final Object invokeAny(final Collection collection) throws InterruptedException, ExecutionException {
    return this.delegate.invokeAny(collection);
  }
  
  @Override
  public final String toString() {
    // Returns the delegate's text, so logs show the pool's own description rather than the
    // wrapper's.
    return this.delegate.toString();
  }
  
  @Override
  public final void shutdown() {
    this.delegate.shutdown();
  }
  
  @Override
  public final boolean isTerminated() {
    return this.delegate.isTerminated();
  }
  
  @Override
  public final boolean awaitTermination(final long n, final TimeUnit timeUnit) throws InterruptedException {
    return this.delegate.awaitTermination(n, timeUnit);
  }
  
  @Override
  public final List invokeAll(final Collection collection) throws InterruptedException {
    return this.delegate.invokeAll(collection);
  }
  
  @Override
  public final Object invokeAny(final Collection collection, final long n, final TimeUnit timeUnit) throws InterruptedException,
      ExecutionException, TimeoutException {
    return this.delegate.invokeAny(collection, n, timeUnit);
  }
  
  /**
   * The returned Future yields o once the runnable finishes normally.
   */
  @Override
  public final Future submit(final Runnable runnable, final Object o) {
    return this.delegate.submit(runnable, o);
  }
  
  static {
    // Ten seconds expressed as milliseconds, giving 10000.
    SHUTDOWN_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10L);
  }
  
  @Override
  public final void execute(final Runnable runnable) {
    this.delegate.execute(runnable);
  }
  
  @Override
  public final boolean isShutdown() {
    return this.delegate.isShutdown();
  }
  
  @Override
  public final Future submit(final Runnable runnable) {
    return this.delegate.submit(runnable);
  }
  
  @Override
  public final Future submit(final Callable callable) {
    return this.delegate.submit(callable);
  }
  
  /**
   * Accepts only a ThreadPoolExecutor, although every call afterwards goes through the plain
   * ExecutorService interface.
   */
  public DelegatingExecutorService(final ThreadPoolExecutor delegate) {
    this.delegate = delegate;
  }
}
