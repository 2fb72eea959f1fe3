/*
 * Makes HttpsURLConnection use a TLS context whose single trust manager passes every certificate
 * check to the platform's default X509TrustManager. install also sets SystemHostnameVerifier as
 * the default hostname verifier. The platform manager is looked up on first use and kept in a
 * static field. If the lookup fails, a CertificateException is raised, so the check throws instead
 * of returning normally.
 */
package com.linecorp.linesticker.network;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SystemTrustManager
  implements X509TrustManager
{
  private static final X509Certificate[] EMPTY_CERTIFICATES = new X509Certificate[0];
  /**
   * Created on the first install call and reused by every later call.
   */
  private static TrustManager[] trustManagers;
  // Platform trust manager that performs the actual certificate checks
  private static X509TrustManager platformTrustManager;

  public static void install()
  {
    HttpsURLConnection.setDefaultHostnameVerifier(new SystemHostnameVerifier());
    if (trustManagers == null)
      trustManagers = new TrustManager[] { new SystemTrustManager() };
    SSLContext context = null;
    try
    {
      context = SSLContext.getInstance("TLS");
      // Null key managers mean no client certificate is offered, and the SecureRandom seeds the
      // context.
      context.init(null, trustManagers, new SecureRandom());
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
    }
    catch (KeyManagementException e)
    {
      e.printStackTrace();
    }
    HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
  }

  private static X509TrustManager getPlatformTrustManager()
    throws CertificateException
  {
    if (platformTrustManager == null)
    {
      try
      {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default set of trusted CAs.
        factory.init((KeyStore) null);
        // Takes the first X509TrustManager the factory returns and ignores any others.
        for (TrustManager manager : factory.getTrustManagers())
        {
          if (manager instanceof X509TrustManager)
          {
            platformTrustManager = (X509TrustManager) manager;
            break;
          }
        }
      }
      catch (GeneralSecurityException e)
      {
        throw new CertificateException(e);
      }
      // Reached when the factory returned no X509TrustManager at all.
      if (platformTrustManager == null)
        throw new CertificateException("No platform trust manager");
    }
    return platformTrustManager;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] certificates, String authType)
    throws CertificateException
  {
    getPlatformTrustManager().checkClientTrusted(certificates, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] certificates, String authType)
    throws CertificateException
  {
    getPlatformTrustManager().checkServerTrusted(certificates, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    try
    {
      return getPlatformTrustManager().getAcceptedIssuers();
    }
    catch (CertificateException e)
    {
      // getAcceptedIssuers cannot throw a checked exception, so a failed lookup returns an empty
      // array.
      return EMPTY_CERTIFICATES;
    }
  }
}
