/*
 * Calls the Flusher's flush only when the flag passed in is true, and only while holding the
 * monitor of the shared Gate.
 */
package unnamed;

public final class FlagGuard
  implements FlagListener
{
  public final Gate lock;
  public final Flusher worker;
  
  public FlagGuard(Gate gate, Flusher flusher)
  {
    this.lock = gate;
    this.worker = flusher;
  }
  
  @Override
  public final void flushIfEnabled(boolean flag)
  {
    if (!flag) {
      return;
    }
    synchronized (this.lock)
    {
      this.worker.flush();
    }
  }
}
