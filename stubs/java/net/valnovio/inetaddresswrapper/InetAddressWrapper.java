// Stand-in for the InetAddress library (net.valnovio.inetaddresswrapper.InetAddressWrapper): resolves a
// host name to its address text with java.net.InetAddress.
package net.valnovio.inetaddresswrapper;

import java.net.InetAddress;

public class InetAddressWrapper {
    /** The host's address; the host unchanged if it cannot be resolved (the connection test then
     *  fails and reports it). The lookup runs on its own thread, as Android forbids network on the main one. */
    public String GetHostByName(final String host) throws InterruptedException {
        final String[] result = { host };
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    result[0] = InetAddress.getByName(host).getHostAddress();
                } catch (Exception e) {
                    // unresolvable: keep the host as given
                }
            }
        });
        t.start();
        t.join();
        return result[0];
    }
}
