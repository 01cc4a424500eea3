package unnamed;

import android.os.IBinder;

public final class RemoteClient extends BinderClient {
  /**
   * Passes binder, descriptor and i unchanged to BinderClient.
   */
  public RemoteClient(IBinder binder, String descriptor, int i) {
    super(binder, descriptor, i);
  }
}
