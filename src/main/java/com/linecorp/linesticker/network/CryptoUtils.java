/*
 * Encryption helpers for request headers: a random 24-byte key, DESede encryption of UTF-8 text
 * under that key, and RSA encryption of bytes under a base64 X.509 public key. Both encrypt
 * methods return null instead of throwing when anything fails.
 */
package com.linecorp.linesticker.network;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class CryptoUtils
{
  public static byte[] encryptDESede(String text, byte[] key)
  {
    byte[] encrypted;
    try
    {
      SecretKeySpec spec = new SecretKeySpec(key, "DESede");
      Cipher cipher = Cipher.getInstance("DESede");
      // Mode 1 is Cipher.ENCRYPT_MODE, and naming only "DESede" leaves the block mode and padding
      // to the provider default.
      cipher.init(1, spec);
      encrypted = cipher.doFinal(text.getBytes("utf-8"));
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      encrypted = null;
    }
    return encrypted;
  }

  public static byte[] encryptRSA(byte[] data, String publicKey)
  {
    // The key string is the base64 form of an X.509 public key encoding, decoded here before the
    // key is parsed.
    byte[] keyBytes = Base64.decodeBase64(publicKey);
    byte[] encrypted = null;
    try
    {
      X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
      PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
      // PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11. For example, a
      // 1024-bit key allows 117 bytes, well above the 24-byte key this encrypts.
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(1, key);
      encrypted = cipher.doFinal(data);
    }
    catch (Exception e)
    {
      // failure leaves the result null
    }
    return encrypted;
  }

  public static byte[] generateRandomKey()
  {
    // 24 bytes is the key length DESede takes for three independent DES keys.
    byte[] key = new byte[24];
    new SecureRandom().nextBytes(key);
    return key;
  }
}
