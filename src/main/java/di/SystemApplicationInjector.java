/*
 * Writes a HiltWorkerFactory straight into SystemApplication's lateinit field, whose backing field
 * is public.
 */
package di;

import androidx.hilt.work.HiltWorkerFactory;
import com.elrolor.system.SystemApplication;

/** Sets SystemApplication's injected members. */
public final class SystemApplicationInjector {
  private SystemApplicationInjector() {
  }

  public static void injectWorkerFactory(SystemApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
