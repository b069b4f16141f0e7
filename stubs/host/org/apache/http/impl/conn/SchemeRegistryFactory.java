/*
 * Host side of Android's legacy Apache HTTP client (org.apache.http, which the app's `new
 * DefaultHttpClient()` uses; httpclient 4.5 stands in for it). Robolectric loads the few
 * org.apache.http classes the Android runtime itself holds (SSLSocketFactory and the old
 * SocketFactory interfaces among them) from android-all, before httpclient 4.5's. 4.5's own
 * SchemeRegistryFactory hands that older SSLSocketFactory to a Scheme as a SchemeSocketFactory,
 * which it does not implement, so every https request fails. This copy, found first on the test
 * class path, registers the same two schemes, the https one through Scheme's constructor for the
 * older SocketFactory interface, as the legacy client does.
 */
package org.apache.http.impl.conn;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;

@SuppressWarnings("deprecation")
public final class SchemeRegistryFactory {

    public static SchemeRegistry createDefault() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return registry;
    }

    public static SchemeRegistry createSystemDefault() {
        return createDefault();
    }
}
