package com.linecorp.linesticker.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Delegates to the verifier captured at class load. That happens when install() constructs it, so
 * installing this class as default does not make it call itself.
 */
class SystemHostnameVerifier
  implements HostnameVerifier
{
  // Captured when the class loads, before install() replaces the default
  private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

  @Override
  public boolean verify(String hostname, SSLSession session)
  {
    return PLATFORM_VERIFIER.verify(hostname, session);
  }
}
