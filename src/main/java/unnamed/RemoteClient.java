package unnamed;

import android.os.IBinder;

public final class RemoteClient extends BinderClient {
  /**
   * Passes binder, descriptor and kind unchanged to BinderClient.
   */
  public RemoteClient(IBinder binder, String descriptor, int kind) {
    super(binder, descriptor, kind);
  }
}
