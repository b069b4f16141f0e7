/*
 * Host side of the key-store stand-in: surefire runs this JUnit listener before any test (and the
 * start command, which runs through surefire too), so "AndroidKeyStore" exists before the app starts.
 */
package keystore;

import java.security.Security;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class InstallListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }
}
