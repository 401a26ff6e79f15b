/*
 * Drives registration and deregistration by building one LogonChannel (IMO through a reflection
 * helper, REST, or GATEWAY) from the channel value held in a LogonCoreContext and forwarding calls
 * to it, with at most one fallback from REST to IMO per register call. init must run first: it
 * stores the Android context, app id and logon context, creates the supportability logger used on
 * error paths, and probes whether the IMO library can be loaded. The class also obtains a client
 * certificate from AfariaAccessHelper for a freshly generated RSA key pair. It wraps that
 * certificate and a SHA-512 digest encrypted by the private key in a DER SEQUENCE, and stores the
 * Base64 text in the logon context and a PKCS12 keystore serialized to bytes. Those bytes live in
 * a field or, when LogonCore reports a store, under VK_KEYSTORE; the setter writes to one place by
 * that test and the getter prefers the store copy. Each log call goes to MAFLogger or to the
 * supportability logger depending on a global setting.
 */
package com.sap.maf.tools.logon.core.reg;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sap.maf.tools.logon.core.LogonCore;
import com.sap.maf.tools.logon.core.LogonCoreContext;
import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.maf.tools.logon.core.LogonCoreListener;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.tools.logon.core.URLValidationListener;
import com.sap.maf.tools.logon.core.util.AfariaAccessHelper;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.X509KeyManager;

/**
 * Registration manager is responsible for causing logon actions, such as registering or deregistering. It controls
 * which of specific registration services will the action go through (IMO/SMP/Gateway).
 */

public class RegistrationManager {

  private static final String LOG_TAG = "REGISTRATION_MANAGER";

  /*
   * Alias under which the Afaria private key and certificate are held
   */
  private static final String KEY_ALIAS_AFARIA = "MAF_LOGON";

  /**
   * Supportability logger created in init; used instead of MAFLogger whenever the global
   * supportability setting is on.
   */
  private ClientLogger smpLogger;

  /*
   * Error string for Afaria client library access error
   */
  private final static String AFARIA_ERROR = "Afaria library access error!";

  /**
   * Used both to request the RSA KeyPairGenerator and as the key type checked by signBytes and by
   * the single-alias check in downloadCert.
   */
  private final static String PKI_RSA = "RSA";

  /**
   * Cached key manager holding the client certificate; null until downloadCert succeeds or
   * setCertificate is called, and reset to null by init.
   */
  private X509KeyManager keyManager;

  /**
   * Registration preferences forwarded to REST and GATEWAY channels when createChannel builds
   * them.
   */
  private Map<String, Object> regPrefs;

  private Context ctx;

  private String appId;

  /**
   * Set by init and replaced by register; downloadCert and getAfariaCertificate read credentials
   * from this field rather than from their lgcCtx parameters.
   */
  private LogonCoreContext lgcCtx;

  private LogonCoreListener lcListener;

  /**
   * Channel cached by register, getLogonChannel, deregister or fallbacktoIMO, and reused until
   * register builds a new one.
   */
  private LogonChannel logonChannel;

  private URLValidationListener urlValidationListener;

  /**
   * Reflection helper for the IMO library; while it is null, no IMO channel can be created.
   */
  private IMOChannelReflection imoChannel;

  /*
   * variable to know if fallback from REST to IMO is enabled
   */
  private boolean fallbackEnabled;

  /**
   * Serialized PKCS12 keystore filled by downloadCert, and by setKeyStoreArray when LogonCore has
   * no store; wiped by cleanKeyStoreArray.
   */
  private byte[] keyStoreArray;

  /*
   * Encoding a length in ASN.1 DER form
   */
  private static byte[] getAsn1LengthBytes(final int length) {
    // Short form: a length below 128 fits in one byte, e.g. 100 gives {0x64}.
    if (length < 128) {
      final byte[] out = new byte[1];
      out[0] = (byte) length;
      return out;
    }

    // Long form: count how many bytes the length needs by shifting right 8 bits until nothing is
    // left; 300 (0x012C) needs 2.
    int len = 0;
    for (int rest = length; rest != 0; rest >>= 8) {
      len++;
    }

    final byte[] out = new byte[1 + len];
    // The first byte sets bit 7 and carries the byte count, so for 300 it is 0x82.
    out[0] = (byte) (0x80 | len);

    int value = length;

    // Length bytes are filled from the end, least significant first, giving big-endian order: 300
    // becomes {0x82, 0x01, 0x2C}.
    for (int i = out.length - 1; i > 0; i--) {
      out[i] = (byte) (value & 0xff);
      value >>= 8;
    }

    return out;
  }

  /*
   * Building the asn1 envelope holding the certificate and its signature
   */
  private static byte[] makeCertBlob(final byte[] cert, final PrivateKey key) throws IOException, InvalidKeyException,
      NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    // The signature covers the certificate's DER bytes exactly as they are embedded below.
    final byte[] signature = signBytes(key, cert);

    // Example: a 1000-byte certificate and a 1024-bit key (128-byte signature) give certLen
    // {0x82,0x03,0xE8} and signatureLen {0x81,0x80}, so the SEQUENCE content is 1+3+1000 + 1+2+128
    // + 3 = 1138 bytes, the final 1+2 counting the INTEGER's tag, length and value.
    final byte[] certLen = getAsn1LengthBytes(cert.length);
    final byte[] signatureLen = getAsn1LengthBytes(signature.length);

    // calculating the asn1 packet length by summing up all sizes
    final byte[] seqLen = getAsn1LengthBytes(1 + certLen.length + cert.length + 1 + signatureLen.length + signature.length + 1 + 2);

    // first octet 30 - sequence
    final ByteArrayOutputStream result = new ByteArrayOutputStream();
    // Layout is SEQUENCE { OCTET STRING cert, OCTET STRING signature, INTEGER 1 }; the length
    // written next must equal the bytes that follow, or a reader of the blob will misparse it.
    result.write(0x30);
    result.write(seqLen);

    // 0x04 is the OCTET STRING tag; the certificate DER is carried opaquely, not parsed.
    result.write(0x04);
    result.write(certLen);
    result.write(cert);

    result.write(0x04);
    result.write(signatureLen);
    result.write(signature);

    // INTEGER with value 1
    result.write(0x02);
    result.write(1);// length
    result.write(1);// value

    return result.toByteArray();
  }

  /*
   * creates signature for the certificate
   */
  private static byte[] signBytes(final PrivateKey key, final byte[] cert) throws InvalidKeyException,
      NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    // Only keys reporting exactly "RSA" are accepted; anything else throws
    // NoSuchAlgorithmException, which callers catch as GeneralSecurityException.
    if (!key.getAlgorithm().equals(PKI_RSA)) {
      throw new NoSuchAlgorithmException();
    }

    // Hashing first means the RSA step only handles a 64-byte SHA-512 digest, whatever the
    // certificate's size.
    final MessageDigest sgn = MessageDigest.getInstance("SHA-512");
    sgn.update(cert, 0, cert.length);
    final byte[] digest = sgn.digest();

    // The bare digest is encrypted with the private key under PKCS#1 padding, so a verifier
    // recovers and compares 64 raw bytes; the output is as long as the key modulus, e.g. 128 bytes
    // for the default 1024-bit key.
    final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.ENCRYPT_MODE, key);

    return cipher.doFinal(digest);
  }

  /*
   * Adding registration preferences to the regPref variable
   */
  public void addRegistrationPreferences(final Map<String, Object> regPrefs) {
    // The map is kept by reference and passed to channels built later, so it must be set before
    // register or getLogonChannel builds a REST or GATEWAY channel.
    this.regPrefs = regPrefs;

  }

  /*
   * Nulling out the content of the byte array representing the keystore
   */
  public void cleanKeyStoreArray() {
    // The bytes are overwritten before the reference is dropped so the keystore content does not
    // linger in this array; a copy that setKeyStoreArray put in the LogonCore store is not
    // touched.
    if (this.keyStoreArray != null) {
      Arrays.fill(this.keyStoreArray, (byte) 0);
      this.keyStoreArray = null;
    }

  }

  /*
   * Creating a logon channel object
   */
  private LogonChannel createChannel(final LogonCore.Channel channel) {

    String logMsg = "";
    LogonChannel activeChannel;

    // Returns null for IMO when the reflection helper is absent and for an unhandled enum value;
    // callers treat null as no channel. REST and GATEWAY always get a new instance built from the
    // current fields.
    switch (channel) {
    case IMO:
      if (imoChannel != null) {
        logMsg = "IMO selected";
        activeChannel = imoChannel.getIMOChannelInstance(ctx, lgcCtx, appId, lcListener, this);
      } else {
        return null;
      }
      break;
    case REST:
      logMsg = "SMPChannel selected";
      activeChannel = new SMPChannel(ctx, appId, lcListener, this, urlValidationListener, regPrefs);
      break;
    case GATEWAY:
      logMsg = "Gateway selected";
      activeChannel = new GatewayChannel(ctx, lgcCtx, appId, lcListener, this, urlValidationListener, regPrefs);
      break;
    default:
      MAFLogger.w(LOG_TAG, "Enum not handled in switch: " + channel);
      return null;
    }

    MAFLogger.i(LOG_TAG, logMsg);
    return activeChannel;
  }

  /*
   * Deregistering through the logon channel
   */
  public void deregister(final LogonCoreContext lgcCtx) {

    // A channel cached by register or getLogonChannel is reused; otherwise one is built from the
    // channel named in the given context.
    if (logonChannel == null) {
      logonChannel = createChannel(lgcCtx.getChannel());
    }

    if (logonChannel == null) {
      // Having no channel, for example IMO without its library, is reported as a failed
      // deregistration.
      lcListener.deregistrationFinished(false);
      return;
    }

    logonChannel.deregister(lgcCtx);
    // Success is read right after deregister returns, as the channel no longer reporting a
    // registered user, so the channel's deregistration must have completed by then.
    lcListener.deregistrationFinished(!logonChannel.isUserRegistered());
  }

  /*
   * Providing the certificate to be used for authentication in the secured channel. The certificate is created
   * through Afaria and stored in a keystore
   */
  public void downloadCert(final Context context, final LogonCoreContext lgcCtx) {
    X509KeyManager keyManager;

    // Work happens only when no key manager is cached; the result is cached even when null, so a
    // failed attempt leaves the field null and the next call tries again.
    if (this.keyManager == null) {
      keyManager = getAfariaCertificate(context, lgcCtx);
      this.keyManager = keyManager;

      if (keyManager != null) {
        // Index 0 is the leaf certificate; a key manager from getAfariaCertificate holds a
        // one-element chain under KEY_ALIAS_AFARIA.
        final Certificate cert = keyManager.getCertificateChain(KEY_ALIAS_AFARIA)[0];
        final PrivateKey pKey = keyManager.getPrivateKey(KEY_ALIAS_AFARIA);

        /*
         * creating the certificate Base64 encoded string
         */
        String encodedCert;
        try {
          // Base64.DEFAULT inserts line breaks, which are stripped so the blob becomes a
          // single-line string.
          encodedCert = new String(Base64.encode(makeCertBlob(cert.getEncoded(), pKey), Base64.DEFAULT),
              Charset.forName("UTF-8")).replaceAll("[\n\r]", "");
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.i(LOG_TAG, "Certificate succesfully created.");
          } else {
            this.smpLogger.logInfo("Certificate succesfully created.");
          }
        } catch (final CertificateEncodingException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
          // An encoding or signing failure ends the method before the context or keystore is
          // touched, while the key manager stays cached.
          return;
        } catch (final IOException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
          return;
        } catch (final GeneralSecurityException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
          return;
        }

        try {
          // Writes into the context stored by init or register, not the lgcCtx parameter; a
          // failure here is only logged and keystore creation still proceeds.
          this.lgcCtx.setCertificate(encodedCert);
        } catch (final LogonCoreException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
        }

        /*
         * Creating the keystore object
         */
        try {
          // The keystore lives only in memory: loading from a null stream creates an empty one,
          // and the backend password protects both the key entry and the serialized bytes.
          final KeyStore ks = KeyStore.getInstance("PKCS12");
          ks.load(null, this.lgcCtx.getBackendPassword().toCharArray());

          // The backend user name serves as the alias for both the certificate entry and the key
          // entry.
          ks.setCertificateEntry(this.lgcCtx.getBackendUser(), cert);

          final Certificate[] certList = new Certificate[1];
          certList[0] = cert;

          ks.setKeyEntry(this.lgcCtx.getBackendUser(), pKey, this.lgcCtx.getBackendPassword().toCharArray(), certList);
          final ByteArrayOutputStream memStorage = new ByteArrayOutputStream();
          ks.store(memStorage, lgcCtx.getBackendPassword().toCharArray());
          // The bytes go straight to the field, bypassing setKeyStoreArray, so they never reach
          // the LogonCore store.
          this.keyStoreArray = memStorage.toByteArray();

        } catch (final KeyStoreException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
          return;
        } catch (final NoSuchAlgorithmException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
          return;
        } catch (final CertificateException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
          return;
        } catch (final IOException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
          return;
        } catch (final LogonCoreException e) {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
          } else {
            this.smpLogger.logError(e.getLocalizedMessage());
          }
          return;
        }
      }
    } else {
      // A cached key manager, possibly supplied through setCertificate, is kept only if it reports
      // exactly one RSA client alias; otherwise it is dropped so the next call requests a new
      // certificate.
      if (this.keyManager.getClientAliases(PKI_RSA, null).length != 1) {
        if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
          MAFLogger.e(LOG_TAG, "Exactly a single alias should be present in the X509KeyManager!");
        } else {
          this.smpLogger.logError("Exactly a single alias should be present in the X509KeyManager!");
        }
        this.keyManager = null;
      }
    }
  }

  /*
   * Encoding a certificate into a string representation
   */
  public String encodeCertificate(final X509Certificate cert, final PrivateKey key) {
    // Applies the same blob building and single-line Base64 encoding as downloadCert to a
    // caller-supplied certificate and key; returns null if any step fails, with the cause only
    // logged.
    String encodedCert = null;
    try {
      final byte[] certByte = cert.getEncoded();

      if (certByte != null) {
        final byte[] certWithKeyByte = makeCertBlob(certByte, key);

        if (certWithKeyByte != null) {
          encodedCert = new String(Base64.encode(certWithKeyByte, Base64.DEFAULT), Charset.forName("UTF-8")).replaceAll("[\n\r]",
              "");
        }
      }
    } catch (final CertificateEncodingException e) {
      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
      } else {
        this.smpLogger.logError(e.getLocalizedMessage());
      }
    } catch (final IOException e) {
      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
      } else {
        this.smpLogger.logError(e.getLocalizedMessage());
      }
    } catch (final GeneralSecurityException e) {
      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
      } else {
        this.smpLogger.logError(e.getLocalizedMessage());
      }
    }

    return encodedCert;
  }

  /**
   * Generates an RSA key pair and asks AfariaAccessHelper to issue an X.509 certificate for it.
   * Returns a MyX509KeyManager under KEY_ALIAS_AFARIA, or null when the helper is unavailable, is
   * disabled in preferences, returns no certificate, or throws one of the caught exceptions.
   */
  private X509KeyManager getAfariaCertificate(final Context context, final LogonCoreContext lgcCtx) {

    // Mode 0 is Context.MODE_PRIVATE; when no values are stored, use of the helper defaults to
    // enabled and the key size to 1024 bits.
    final SharedPreferences settings = context.getSharedPreferences("MAF_PREFERENCE_FILE", 0);
    final boolean combinedUseAfaria = settings.getBoolean(
        LogonCore.SharedPreferenceKeys.PREFERENCE_ID_USEAFARIA.toString(), true);
    final int keySize = settings.getInt(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_KEYSIZE.toString(), 1024);
    X509KeyManager keyManager = null;

    final AfariaAccessHelper accMgr = AfariaAccessHelper.getInstance();

    /*
     * Evaluating if Afaria is available and enabled
     */
    if (accMgr.isAfaria() && combinedUseAfaria) {

      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.i(LOG_TAG, "Afaria client library is accessible.");
      } else {
        this.smpLogger.logInfo("Afaria client library is accessible.");
      }

      /*
       * generating the keys needed for the certificate
       */
      KeyPairGenerator generator;
      try {
        generator = KeyPairGenerator.getInstance(PKI_RSA);

        if (generator != null) {
          // A key size the provider rejects raises InvalidParameterException, caught below, so
          // null is returned.
          generator.initialize(keySize);
          final KeyPair generatedPair = generator.generateKeyPair();

          final RSAPublicKey publicKey = (RSAPublicKey) generatedPair.getPublic();
          final RSAPrivateKey privateKey = (RSAPrivateKey) generatedPair.getPrivate();

          /*
           * Connecting to Afaria and getting User and password credentials for it
           */
          accMgr.init(context);

          X509Certificate certificate = null;
          char[] afariaUser = null;
          char[] afariaPassword = null;
          try {
            // Read from the context field, not the lgcCtx parameter.
            afariaUser = this.lgcCtx.getAfariaUser();
            afariaPassword = this.lgcCtx.getAfariaPassword();
          } catch (final LogonCoreException e) {
            if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
              MAFLogger.w(LOG_TAG, "Empty Afaria credentials!");
            } else {
              this.smpLogger.logWarning("Empty Afaria credentials!");
            }
          }
          // Credentials count only when both are present and non-empty; otherwise, including when
          // reading them threw, the credential is built from two nulls.
          if ((afariaUser != null) && (afariaPassword != null) && (afariaUser.length > 0) && (afariaPassword.length > 0)) {
            final Object credential = accMgr.createAfariaCredential(String.valueOf(afariaUser), String.valueOf(afariaPassword));
            certificate = accMgr.getX509Certificate(publicKey, privateKey, credential);

          } else {
            final Object credential = accMgr.createAfariaCredential(null, null);
            certificate = accMgr.getX509Certificate(publicKey, privateKey, credential);
          }

          /*
           * creating user certificate
           */
          if (certificate != null) {
            // The private key is kept beside the issued certificate so downloadCert can sign with
            // it.
            keyManager = new MyX509KeyManager(KEY_ALIAS_AFARIA, privateKey, certificate);

          }
        }
      } catch (final InvalidParameterException e) {

        if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
          MAFLogger.e(LOG_TAG, e.getMessage());
        } else {
          this.smpLogger.logError(e.getMessage(), e);
        }

      } catch (final NoSuchAlgorithmException e) {

        if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
          MAFLogger.e(LOG_TAG, "Error in initializing KeyPairGenerator", e);
        } else {
          this.smpLogger.logError("Error in initializing KeyPairGenerator", e);
        }

      } catch (final IllegalAccessException e) {

        if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
          MAFLogger.e(LOG_TAG, AFARIA_ERROR);
        } else {
          this.smpLogger.logError(AFARIA_ERROR);
        }

      } catch (final IllegalArgumentException e) {

        if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
          MAFLogger.e(LOG_TAG, AFARIA_ERROR);
        } else {
          this.smpLogger.logError(AFARIA_ERROR);
        }

      } catch (final InvocationTargetException e) {
        // The cause is matched by class name because the Afaria library is reached through
        // reflection; only this exception marks the credentials as not provided, and any other
        // cause is logged as an Afaria access error.
        if (e.getCause().getClass().getName().equals("com.sybase.afaria.SeedDataAPI$SeedDataAPIException")) {
          // The flag is set on the logon state of the lgcCtx parameter.
          lgcCtx.getLogonState().setIsAfariaCredentialsProvided(false);
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, e.getCause().getMessage(), (e.getCause()));
          } else {
            this.smpLogger.logError(e.getCause().getMessage(), (e.getCause()));
          }
        } else {
          if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.e(LOG_TAG, AFARIA_ERROR, e);
          } else {
            this.smpLogger.logError(AFARIA_ERROR, e);
          }
        }

      } catch (final InstantiationException e) {

        if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
          MAFLogger.e(LOG_TAG, AFARIA_ERROR);
        } else {
          this.smpLogger.logError(AFARIA_ERROR);
        }
      }
    } else {
      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.i(LOG_TAG, "Afaria client library isn't accessible!");
      } else {
        this.smpLogger.logInfo("Afaria client library isn't accessible!");
      }
    }

    return keyManager;
  }

  /*
   * Get the current key manager holding the certificate
   */
  public X509KeyManager getCertificate() {
    return this.keyManager;
  }

  /*
   * Getting the byte array representation of the keystore which holds the certificate
   */
  public byte[] getKeyStoreArray() {

    byte[] secKeyStoreArray = this.keyStoreArray;

    // With a store available, stored VK_KEYSTORE bytes win; if the store has none, the field is
    // returned, which may still hold bytes from downloadCert. Without a store, the field is
    // returned, possibly null.
    if (LogonCore.getInstance().isStoreAvailable()) {
      secKeyStoreArray = LogonCore.getInstance().getByteObjectFromStore("VK_KEYSTORE");

      if (secKeyStoreArray != null) {
        return secKeyStoreArray;
      }
    } else {
      if (secKeyStoreArray != null) {
        return secKeyStoreArray;
      }
    }
    return this.keyStoreArray;
  }

  /*
   * Get the logon channel which has been selected earlier
   */
  public LogonChannel getLogonChannel() {
    // Lazily builds a channel from the context field when none is cached; the result can still be
    // null when createChannel cannot build one.
    if (logonChannel == null) {
      logonChannel = createChannel(lgcCtx.getChannel());
    }
    return logonChannel;
  }

  /*
   * Initializing the registration manager variables
   */
  public void init(final Context ctx, final String appId, final LogonCoreContext lgcConfig) {
    this.ctx = ctx;
    this.appId = appId;
    lgcCtx = lgcConfig;

    // set key manager to null at the begin of registration
    this.keyManager = null;

    // Every supportability logging branch uses this logger, so init must run before any method
    // that may log while supportability is on.
    this.smpLogger = Supportability.getInstance().getClientLogger(ctx, "com.sap.smp.logoncore");

    /*
     * Analyzing if the IMO libraries are accessible
     */
    try {
      // Building the helper and requesting an instance acts as a probe: ClassNotFoundException
      // means the IMO library is absent and fallback is switched off. The returned instance is
      // discarded; createChannel and fallbacktoIMO request one again with the listener current at
      // that time.
      imoChannel = new IMOChannelReflection();
      imoChannel.getIMOChannelInstance(ctx, lgcConfig, appId, this.lcListener, this);
    } catch (final ClassNotFoundException e) {
      this.fallbackEnabled = false;

      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.i(LOG_TAG, e.getLocalizedMessage() + " library is missing.");
      } else {
        this.smpLogger.logInfo(e.getLocalizedMessage() + " library is missing.");
      }
    } catch (final InstantiationException e) {
      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
      } else {
        this.smpLogger.logError(e.getLocalizedMessage());
      }
    } catch (final IllegalAccessException e) {
      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
      } else {
        this.smpLogger.logError(e.getLocalizedMessage());
      }
    } catch (final IllegalArgumentException e) {
      if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
        MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
      } else {
        this.smpLogger.logError(e.getLocalizedMessage());
      }
    }
  }

  /*
   * Based on the logon context selecting a communication to use: Afaria/SMP or IMO libraries. Based on that logon
   * channel is established.
   */
  public void register(final LogonCoreContext lgcCtx, final String appId) {
    this.lgcCtx = lgcCtx;
    this.appId = appId;

    // Runs before the channel is read from the context, so whatever it selects there decides which
    // channel is built.
    ChannelSelector.selectChannel(ctx, lgcCtx);

    // Re-arms the single REST-to-IMO fallback for each registration attempt.
    fallbackEnabled = true;

    // A new channel replaces any cached one, so later deregister and getLogonChannel calls use it.
    logonChannel = createChannel(lgcCtx.getChannel());

    if (logonChannel != null) {
      logonChannel.register(lgcCtx);
    } else {
      // A null channel arises only for IMO without the reflection helper or for an unhandled enum
      // value; -3 is the error code passed to the listener.
      lcListener.registrationFinished(false, "No IMO library!", -3, null);
    }
  }

  public void setAppSettings(final AppSettings appSettings) {
    // Delegates to the current channel, building it first from the context field if none is
    // cached.
    getLogonChannel().setApplicationSettings(appSettings);
  }

  public void setCertificate(final X509KeyManager keyManager) {
    // Replaces the cached key manager; downloadCert then checks it for a single RSA alias instead
    // of requesting a new certificate.
    this.keyManager = keyManager;
  }

  /*
   * Setting the byte array representation of the keystore which holds the certificate
   */
  public void setKeyStoreArray(final byte[] keyStore) {

    // Chooses the destination by the same test getKeyStoreArray uses; with a store, the field
    // keeps whatever it held.
    if (LogonCore.getInstance().isStoreAvailable()) {
      LogonCore.getInstance().addObjectToStore("VK_KEYSTORE", keyStore);
    } else {
      this.keyStoreArray = keyStore;
    }

  }

  public void setLogonCoreListener(final LogonCoreListener listener) {
    // Set it before init and register: the IMO probe and each channel receive the listener value
    // current when they are built, and register and deregister call it directly.
    lcListener = listener;
  }

  /*
   * Set URLValidation Listener
   */
  public void setUrlValidationListener(final URLValidationListener urlValidationList) {
    // Passed to REST and GATEWAY channels when they are built, so it must be set before register.
    urlValidationListener = urlValidationList;
  }

  /*
   * Switching from REST to IMO communication if the fallback is enabled and the IMO library is available
   */
  public boolean fallbacktoIMO() {

    // Fallback happens at most once per register call, because the flag is cleared after switching
    // and only register sets it again.
    if (this.fallbackEnabled) {
      if (this.imoChannel != null) {
        // The context reports IMO from now on, so any channel built later from it is an IMO
        // channel.
        lgcCtx.setChannel(LogonCore.Channel.IMO);

        logonChannel = this.imoChannel.getIMOChannelInstance(ctx, this.lgcCtx, this.appId, this.lcListener, this);

        MAFLogger.i(LOG_TAG, "Falling back from Rest to IMO");

        // Registration restarts on the IMO channel with the same context; returning true tells the
        // caller the IMO path has taken over.
        logonChannel.register(lgcCtx);
        this.fallbackEnabled = false;
        return true;
      }
    }

    return false;
  }

  /*
   * Helper class implementing X509KeyManager
   */
  public static class MyX509KeyManager implements X509KeyManager {

    /*
     * Maps to contain one alias
     */
    private Map<String, PrivateKey> pKeys = new HashMap<String, PrivateKey>();
    /**
     * Holds a one-element chain under the same alias as pKeys.
     */
    private Map<String, X509Certificate[]> certChains = new HashMap<String, X509Certificate[]>();
    /**
     * The single alias returned for every client or server request, regardless of key type,
     * issuers or socket.
     */
    private String alias;

    /**
     * Each map gets exactly one entry, so getClientAliases always returns one alias and the
     * single-alias check in downloadCert passes.
     */
    public MyX509KeyManager(final String alias, final PrivateKey pk, final X509Certificate cert) {
      this.alias = alias;
      pKeys.put(alias, pk);
      certChains.put(alias, new X509Certificate[] { cert });
    }

    @Override
    public String chooseClientAlias(final String[] keyType, final Principal[] issuers, final Socket socket) {
      return alias;
    }

    @Override
    public String chooseServerAlias(final String keyType, final Principal[] issuers, final Socket socket) {
      return alias;
    }

    @Override
    public X509Certificate[] getCertificateChain(final String alias) {
      // Returns null for any alias other than the one given at construction.
      return certChains.get(alias);
    }

    @Override
    public String[] getClientAliases(final String keyType, final Principal[] issuers) {
      // Lists every stored alias, ignoring keyType and issuers; with one key this is a one-element
      // array.
      final String[] aliasArray = new String[pKeys.size()];
      pKeys.keySet().toArray(aliasArray);
      return aliasArray;
    }

    @Override
    public PrivateKey getPrivateKey(final String alias) {
      return pKeys.get(alias);
    }

    @Override
    public String[] getServerAliases(final String keyType, final Principal[] issuers) {
      // Returns the alias without checking keyType or issuers.
      return new String[] { alias };
    }
  }

}
