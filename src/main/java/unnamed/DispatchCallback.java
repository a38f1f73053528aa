/*
 * ListenerSet callback that calls handleFirst on the listener when kind is 0 and handleLast for
 * any other kind; only kind is kept from the constructor.
 */
package unnamed;

/**
 * Dispatches events to listeners
 */
public final class DispatchCallback implements ListenerSet.Callback {

  @Override
  public final void dispatch(Object listener) {

    switch(this.kind) {
      case 0:
      ((Listener) listener).handleFirst();
        return;
      default:
        ((Listener) listener).handleLast();
        return;
    }
  }

  public DispatchCallback(Listener.EventInfo eventInfo, String name, int kind) {
    this.kind = kind;
  }

  public final int kind;

}
