/*
 * Keeps named values for password-protected vaults in the SQLite table DATA_VAULT_2, encrypting
 * them with AES-CBC keys derived by PBKDF2 from the password and two per-vault salts. Item names
 * are encrypted with dbKeyEncryptionKey under a fixed per-vault IV, so the same name always yields
 * the same item_key and can be used for lookup. Values are encrypted with valueEncryptionKey under
 * a fresh IV, with a SHA-256 string appended for checking on read. Retry counters use a third key
 * derived from the vault id, so they can be read while the vault is locked. The static init must
 * run before anything else, and all database access and key-field changes are serialized on one
 * static lock. Vaults found only in the older DATA_VAULT table are wrapped by
 * PrivateDataVaultLegacy and moved into the new table on their first unlock or password change.
 */
package com.sybase.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 *
 * This class provides method for Encryption & Decryption .It uses Password Base Key Derivation Function 2 (pbkdf2) based Key.
 */

public class PrivateDataVault extends DataVault {

    /**
     * Name under which the external stream/buffer key is stored as an ordinary item through
     * setValue and getValue. Reading or creating it therefore requires an unlocked vault, and the
     * row shows up in getDataNames like any other item.
     */
    private static final String DBKEY_EXTERNALKEY = "EXTERNALKEY";

    /**
     * Iteration count used for every key derived today. Keys are derived again on each unlock and
     * must reproduce the encrypted names already stored, so changing this value makes every
     * existing vault fail validation in internalUnlock.
     */
    private static final int ITCOUNT = 1000;

    /**
     * Used for lookup old config values.
     */
    private static final int ITCOUNT_LEGACY = 10000;

    /**
     * Shared by every vault instance and set only by init, so one init call serves all vaults.
     * Most database paths call checkContext first and fail with code 4 while it is still null.
     */
    private static Context context;

    /**
     * Static monitor that serializes database access and key-field updates across all instances.
     * Methods nest inside it freely because Java monitors are reentrant; for example,
     * modifyPassword(old, new) calls internalUnlock and modifyPassword(new) while already holding
     * it.
     */
    private static Object lockObject = new Object();

    /**
     * Config names that migrateData copies as numeric config values. Legacy config records whose
     * key is in none of the three sets are logged and dropped.
     */
    private static final Set<String> LONG_CONF_KEYS = new HashSet<>();

    /**
     * Boolean policy flags, stored as the longs 1 or 0 through setConfigBool and read back through
     * getConfigBool.
     */
    private static final Set<String> BOOLEAN_CONF_KEYS = new HashSet<>();

    /**
     * The two counters that isRetryConfig routes to retryEncryptionKey. migrateData uses this set
     * only to accept them as known config keys.
     */
    private static final Set<String> RETRY_CONF_KEYS = new HashSet<>();

    static {
        LONG_CONF_KEYS.add("LastUnlockTime");
        LONG_CONF_KEYS.add("LockTimeout");
        LONG_CONF_KEYS.add("PasswordTimeout");
        LONG_CONF_KEYS.add("LastPasswordResetTime");
        LONG_CONF_KEYS.add("VersionNumber");
        LONG_CONF_KEYS.add("MinLength");
        LONG_CONF_KEYS.add("MinUniqueChars");

        BOOLEAN_CONF_KEYS.add("PasswordPolicyEnabled");
        BOOLEAN_CONF_KEYS.add("DefaultPasswordAllowed");
        BOOLEAN_CONF_KEYS.add("HasDigits");
        BOOLEAN_CONF_KEYS.add("HasUpper");
        BOOLEAN_CONF_KEYS.add("HasLower");
        BOOLEAN_CONF_KEYS.add("HasSpecial");

        RETRY_CONF_KEYS.add("RetryLimit");
        RETRY_CONF_KEYS.add("RetryCount");
    }

    /**
     * Created once when the class loads. If the algorithm is missing, the
     * ExceptionInInitializerError makes the whole class unusable rather than failing later inside
     * each derivation.
     */
    private static final SecretKeyFactory secretKeyFactory;

    /**
     * One Cipher shared by all instances. Every use locks on it and calls init right before
     * doFinal, because a Cipher keeps its mode, key and IV between those two calls and another
     * thread could otherwise change them.
     */
    private static final Cipher aesCBCCipher;

    static {
        try {
            secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (NoSuchAlgorithmException e) {
            throw new ExceptionInInitializerError(e);
        }
        try {
            aesCBCCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Value of the vault_id column that scopes every query and write. It is also part of the
     * password from which retryEncryptionKey is derived.
     */
    private String dataVaultID;

    /**
     * Derived from the vault id plus a fixed suffix and saltK, not from the user password.
     * loadDataVault sets it when an existing vault is opened and lock() never clears it, so retry
     * counters stay readable while the vault is locked.
     */
    private SecretKey retryEncryptionKey;

    /**
     * Derived from the password and saltV. It encrypts item values and non-retry config values. A
     * null value means the vault is locked.
     */
    private SecretKey valueEncryptionKey;

    /**
     * Derived from the password and saltK. It encrypts item and config names using the fixed
     * ivKey. isLocked treats null as locked, and isValidDBKeyEncryptionKey tests a candidate for
     * this key against the stored rows.
     */
    private SecretKey dbKeyEncryptionKey;

    /**
     * Cached once getExtEncryptionKey has loaded or created it. lock() does not clear it.
     */
    private SecretKey extEncryptionKey;

    /**
     * Non-null only when the vault exists solely in the legacy table. Most public methods then
     * delegate to it, or migrate through it with migrateData, which sets this field to null.
     */
    private PrivateDataVaultLegacy legacyVault;

    /**
     * Set on create, unlock and password change to whether the password was null.
     * isDefaultPasswordUsed returns it directly only while the value key is present.
     */
    private boolean defaultPasscodeUsed = false;

    /**
     * The 16-byte IV used for every name encryption, stored as the config row "ivKey". It must be
     * loaded (loadDataVault) or generated (createDataVault) before encryptDBKey or decryptDBKey
     * can run.
     */
    private byte[] ivKey = null;

    /**
     * Create vault.
     *
     * @param dataVaultID
     *            id of the vault
     * @param primaryPassword
     *            primary password
     * @param secondaryPassword
     *            unused
     * @return the vault
     */
    @Deprecated
    public static PrivateDataVault createVault(String dataVaultID, String primaryPassword, String secondaryPassword) {
        // secondaryPassword is ignored, and a null primary becomes a null array, which selects the
        // default (salt-based) password.
        return createVault(dataVaultID, primaryPassword == null? null: primaryPassword.toCharArray());
    }

    /**
     * Check whether a vault exists.
     *
     * @param datavaultID
     *            id of the vault
     * @return whether the vault exists or not
     */
    public static boolean vaultExists(final String datavaultID) {
        // A vault counts as existing if any row with its id is in the new table, or failing that
        // in the legacy table. The legacy table is queried only after isTable confirms it exists,
        // because a query on a missing table fails.
        boolean vaultExists = vaultExists(datavaultID, "DATA_VAULT_2");
        if (!vaultExists && isTable("DATA_VAULT")) {
            vaultExists = vaultExists(datavaultID, "DATA_VAULT");
        }
        return vaultExists;
    }

    /**
     * Null strings become null arrays, which select the default password. Fresh arrays are built
     * here because modifyPassword zeroes the new password once it succeeds.
     */
    @Override
    @Deprecated
    public void changePassword(String oldPrimary, String newPrimary) {
        char[] oldP = oldPrimary != null ? oldPrimary.toCharArray() : null;
        char[] newP = newPrimary != null ? newPrimary.toCharArray() : null;
        modifyPassword(oldP, newP);
    }

    @Override
    public void decrypt(final InputStream encryptedStream, final OutputStream unencryptedStream,
            final EncrypDecryptListener listener) {
        if (unencryptedStream == null) {
            throw new DataVaultException("invalid unencryptedStream", 4);
        }
        if (encryptedStream == null) {
            throw new DataVaultException("invalid encryptedStream", 4);
        }

        // The key is fetched on the caller's thread before the worker starts. If it is not yet
        // cached, a locked vault throws to the caller here instead of reaching the listener; once
        // cached, no unlock check happens.
        final SecretKey extEncKey = getExtEncryptionKey();
        // Work runs on a new thread and results arrive only through the listener. Neither stream
        // is closed here.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(encryptedStream);
                    int size;
                    // Each chunk starts with one length byte: 0 to 254 is the chunk length itself.
                    // For example, a 10-byte chunk written by encrypt arrives as a single byte 96
                    // followed by 96 bytes.
                    while ((size = in.read()) != -1) {
                        // a 255 marker is followed by a four-byte chunk length
                        if (size == 255) {
                            size = in.readInt();
                        }
                        byte[] encryptedByte = new byte[size];
                        in.readFully(encryptedByte);
                        // Every chunk carries its own IV and hash, so each is decrypted on its
                        // own. A hash mismatch or a short read goes to onFailure, and anything
                        // already written to unencryptedStream stays there.
                        byte[] decryptedByte = decrypt(encryptedByte, extEncKey);
                        unencryptedStream.write(decryptedByte);
                    }
                    listener.onSucces(encryptedStream, unencryptedStream);
                } catch (IOException e) {
                    DataVaultException ie = new DataVaultException("Error during reading stream to decrypt",
                            6, e);
                    listener.onFailure(encryptedStream, unencryptedStream, ie);
                } catch (DataVaultException e) {
                    listener.onFailure(encryptedStream, unencryptedStream, e);
                }
            }
        });
        thread.start();
    }

    @Override
    public void encrypt(final InputStream unencryptedStream, final OutputStream encryptedStream,
            final EncrypDecryptListener listener) {
        if (unencryptedStream == null) {
            throw new DataVaultException("invalid unencryptedStream", 4);
        }

        if (encryptedStream == null) {
            throw new DataVaultException("invalid encryptedStream", 4);
        }

        final SecretKey extEncKey = getExtEncryptionKey();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Input is encrypted in chunks of at most 32768 bytes. A read may return fewer
                // bytes even before the end of the stream, so chunk sizes vary and the length
                // prefix is what lets decrypt split them again. The loop stops when read returns 0
                // or -1.
                byte[] buffer = new byte[32768];
                int len;
                try {
                    while ((len = unencryptedStream.read(buffer)) > 0) {
                        byte[] encryptedPart;

                        // For a short read, only the bytes actually read are copied, so bytes left
                        // over from an earlier, longer read are not encrypted.
                        if (len < 32768) {
                            byte[] dummyTemp = Arrays.copyOf(buffer, len);
                            encryptedPart = encrypt(dummyTemp, extEncKey);
                        } else {
                            encryptedPart = encrypt(buffer, extEncKey);
                        }
                        int size = encryptedPart.length;

                        // A full 32768-byte chunk becomes 32768+64 = 32832 bytes of plaintext,
                        // which PKCS5 pads to 32848 bytes. Adding the 16-byte IV gives 32864, so
                        // it is written as the marker 255 followed by the bytes 00 00 80 60.
                        if (size < 255) {
                            encryptedStream.write(size);
                        } else {
                            encryptedStream.write(255);
                            // Big-endian order matches DataInputStream.readInt on the decrypt
                            // side.
                            encryptedStream.write(new byte[] { (byte) (size >>> 24), (byte) (size >>> 16),
                                    (byte) (size >>> 8), (byte) size });
                        }
                        encryptedStream.write(encryptedPart);

                    }
                    listener.onSucces(unencryptedStream, encryptedStream);

                } catch (IOException e) {
                    DataVaultException ie = new DataVaultException("Error during reading stream to encrypt",
                            6, e);
                    listener.onFailure(unencryptedStream, encryptedStream, ie);
                } catch (DataVaultException e) {
                    listener.onFailure(unencryptedStream, encryptedStream, e);
                }
            }
        });
        thread.start();
    }

    @Override
    public void modifyPassword(char[] newPrimary) {
        // Rekeys an unlocked vault. A new random saltK changes both the name key and the retry
        // key, while saltV is reused, so the value key changes only with the password. Every row
        // is re-encrypted inside one transaction.
        checkDeleted();
        synchronized (lockObject) {
            checkUnlocked();
            // The new password must satisfy the stored policy, which is read with the still-valid
            // current keys before anything changes.
            checkPasswordCompatibility(newPrimary, false);
            SecretKey oldVEK = valueEncryptionKey;
            SecretKey oldDEK = dbKeyEncryptionKey;
            SecretKey oldREK = retryEncryptionKey;
            byte[] salt = new byte[32];
            new SecureRandom().nextBytes(salt);
            byte[] salt2 = loadSalt(dataVaultID, false);
            SecretKeySpec newVEK = deriveEncryptionKey(newPrimary, salt2, ITCOUNT);
            SecretKeySpec newDEK = deriveEncryptionKey(newPrimary, salt, ITCOUNT);
            String rekPass = dataVaultID + "{DDB45DB3-2637-4dd1-9031-00113148FE44}";
            SecretKeySpec newREK = deriveEncryptionKey(rekPass.toCharArray(), salt, ITCOUNT);
            defaultPasscodeUsed = newPrimary == null;
            checkContext();
            SQLiteDatabase sqlDB = PrivateVaultDatabase.getInstance(context).getDb();
            // The salt write and all re-encryption commit together. If any step throws,
            // endTransaction rolls back and the stored salt still matches the old keys.
            sqlDB.beginTransaction();
            try {
                saveSalt(salt, dataVaultID, true);
                // reEncrypt data, config values except retry
                reEncryptDB(oldDEK, oldVEK, newDEK, newVEK);
                // reEncrypt retry config values
                reEncryptConfigValue("RetryLimit", oldREK, newREK, oldREK, newREK);
                sqlDB.setTransactionSuccessful();
            } finally {
                sqlDB.endTransaction();
            }
            // The key fields are replaced only after the commit. On a failure, the in-memory keys
            // still match the rolled-back rows.
            dbKeyEncryptionKey = newDEK;
            valueEncryptionKey = newVEK;
            retryEncryptionKey = newREK;
        }
        // Overwrites the caller's array with zeros after success, so callers must not reuse it.
        cleanPassword(newPrimary);
    }

    @Override
    @Deprecated
    public void unlock(String primaryPassword, String secondaryPassword) {
        synchronized (lockObject) {
            // Legacy path: unlock the old vault with both passwords, then rebuild it in the new
            // table under the primary password; the rebuild leaves the vault unlocked. A fresh
            // char array is made for each call because createDataVault and internalUnlock zero the
            // arrays they receive.
            if (legacyVault != null) {
                char[] prim = primaryPassword != null ? primaryPassword.toCharArray() : null;
                char[] sec = secondaryPassword != null ? secondaryPassword.toCharArray() : null;
                legacyVault.unlock(prim, sec, true);
                if (primaryPassword != null) {
                    migrateData(primaryPassword.toCharArray());
                } else {
                    migrateData(null);
                }
            }

            // forceInitialization is true, so password expiry and policy are also checked, and a
            // failure relocks the vault.
            if (primaryPassword != null) {
                internalUnlock(primaryPassword.toCharArray(), true);
            } else {
                internalUnlock(null, true);
            }
        }
    }

    /**
     * Create vault.
     *
     * @param dataVaultID
     *            id of the vault
     * @param password
     *            password
     * @return the vault
     */
    public static PrivateDataVault createVault(String dataVaultID, char[] password) {
        // Throws code 1 if the id exists in either table. The password array is zeroed by
        // createDataVault.
        return new PrivateDataVault(dataVaultID, true, password);
    }

    /**
     * Any row for the id counts, and a new-table vault always has its salt and ivKey config rows.
     * A null id throws code 4.
     */
    private static boolean vaultExists(String dataVaultID, String table) {
        if (dataVaultID == null) {
            throw new DataVaultException("Invalid parameter", 4);
        }
        synchronized (lockObject) {
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = vaultDatabase.getDb();
            Cursor data = sqlDB.query(table, new String[] { "vault_id" }, "vault_id = ? ",
                    new String[] { dataVaultID }, null, null, null);
            try {
                return data.moveToFirst();
            } finally {
                data.close();
            }
        }
    }

    @Override
    @Deprecated
    public void changePassword(String oldPrimary, String oldSecondary, String newPrimary, String newSecondary) {
        synchronized (lockObject) {
            // Legacy path: the old passwords unlock the legacy vault and the data moves across
            // under newPrimary. newSecondary is ignored on both paths.
            if (legacyVault != null) {
                char[] prim = oldPrimary != null ? oldPrimary.toCharArray() : null;
                char[] sec = oldSecondary != null ? oldSecondary.toCharArray() : null;
                legacyVault.unlock(prim, sec, true);

                migrateData(newPrimary != null ? newPrimary.toCharArray() : null);
            } else {
                char[] oldP = oldPrimary != null ? oldPrimary.toCharArray() : null;
                char[] newP = newPrimary != null ? newPrimary.toCharArray() : null;
                modifyPassword(oldP, newP);
            }
        }
    }

    /**
     * Uses the same layout as one stream chunk without its length prefix: a 16-byte IV, then the
     * ciphertext.
     */
    @Override
    public byte[] decrypt(byte[] encyprtedBuffer) {
        return decrypt(encyprtedBuffer, getExtEncryptionKey());
    }

    @Override
    public byte[] encrypt(byte[] decyprtedBuffer) {
        return encrypt(decyprtedBuffer, getExtEncryptionKey());
    }

    @Override
    public void modifyPassword(char[] oldPassword, char[] newPassword) {
        synchronized (lockObject) {
            // Legacy path: the old password opens the legacy vault, and the migrated vault is
            // created under newPassword.
            if (legacyVault != null) {
                if (oldPassword != null) {
                    legacyVault.unlock(oldPassword, null, true);
                } else {
                    legacyVault.unlock(null, null, true);
                }
                migrateData(newPassword);
            } else {
                // Validates the old password without the expiry and policy checks, so an expired
                // password can still be replaced. A wrong old password counts toward the retry
                // limit just like a failed unlock.
                internalUnlock(oldPassword, false);
                modifyPassword(newPassword);
            }
        }
    }

    @Override
    public void unlock(char[] primaryPassword) {
        synchronized (lockObject) {
            // Legacy path: a successful legacy unlock is followed by migration, which leaves the
            // vault unlocked under the same password.
            if (legacyVault != null) {
                if (primaryPassword != null) {
                    legacyVault.unlock(primaryPassword, null, true);
                } else {
                    legacyVault.unlock(null, null, true);
                }
                migrateData(primaryPassword);
            } else {
                internalUnlock(primaryPassword, true);
            }
        }
    }

    /**
     * Expects [16-byte IV][AES-CBC ciphertext], where the plaintext is [data][64-byte hash
     * string]. Every failure inside the try, including the hash checks thrown with code 0 and an
     * input shorter than 16 bytes, surfaces as code 6. A locked vault is reported as code 6
     * wrapping code 8. Null input returns null.
     */
    private byte[] decrypt(byte[] input, SecretKey key) {
        if (key == null) {
            DataVaultException locked = new DataVaultException("Vault is locked", 8);
            throw new DataVaultException(locked.getMessage(), 6, locked);
        }
        if (input == null) {
            return null;
        }
        try {
            byte[] ivb = new byte[16];
            byte[] b = new byte[input.length - 16];

            System.arraycopy(input, 0, ivb, 0, 16);
            System.arraycopy(input, 16, b, 0, b.length);

            AlgorithmParameterSpec iv = new IvParameterSpec(ivb);
            Cipher c = aesCBCCipher;
            byte[] data;
            synchronized (c) {
                c.init(Cipher.DECRYPT_MODE, key, iv);
                data = c.doFinal(b);
            }

            // Fewer than 64 decrypted bytes cannot hold the hash string that encrypt appends.
            if (data.length < 64) {
                throw new DataVaultException("No hash code in data record!", 0);
            }
            byte[] hashCode = new byte[64];
            byte[] realData = new byte[data.length - 64];

            System.arraycopy(data, data.length - 64, hashCode, 0, hashCode.length);
            System.arraycopy(data, 0, realData, 0, realData.length);

            String hcString = new String(hashCode, "UTF-8");

            // verify recovered data
            if (!calculateSHA256(realData).equals(hcString)) {
                throw new DataVaultException("Corrupt data record!", 0);
            }

            return realData;
        } catch (Exception e) {
            throw new DataVaultException(e.getMessage(), 6, e);
        }
    }

    /**
     * A new random IV on every call makes equal inputs encrypt differently, which is why this
     * cannot be used for names that are looked up. Size example: 10 input bytes plus a 64-byte
     * hash gives 74 bytes, padded to 80, plus the 16-byte IV gives 96 bytes. Failures are code 7,
     * and a missing key is code 8.
     */
    private byte[] encrypt(byte[] input, SecretKey key) {

        if (key == null) {
            throw new DataVaultException("Vault is locked", 8);
        }
        if (input == null) {
            return null;
        }

        try {
            // Create random encryption IV
            byte[] ivb = new byte[16];
            new SecureRandom().nextBytes(ivb);
            AlgorithmParameterSpec iv = new IvParameterSpec(ivb);
            Cipher c = aesCBCCipher;

            String chash = calculateSHA256(input);

            byte[] tohash = chash.getBytes("UTF-8");

            byte[] concatbytes = new byte[input.length + tohash.length];

            System.arraycopy(input, 0, concatbytes, 0, input.length);
            System.arraycopy(tohash, 0, concatbytes, input.length, tohash.length);

            byte[] crypted;
            synchronized (c) {
                c.init(Cipher.ENCRYPT_MODE, key, iv);
                crypted = c.doFinal(concatbytes);
            }

            byte[] retBytes = new byte[crypted.length + ivb.length];

            // concat IV and cipher text
            System.arraycopy(ivb, 0, retBytes, 0, 16);
            System.arraycopy(crypted, 0, retBytes, 16, crypted.length);

            return retBytes;

        } catch (Exception e) {
            throw new DataVaultException(e.getMessage(), 7, e);
        }
    }

    /**
     * With create true, the id must be absent from both tables and a new vault is built, unlocked
     * under password. With create false, the id must exist; a vault found only in the legacy table
     * gets a legacy wrapper. Otherwise only the IV and retry key are loaded, and the vault stays
     * locked until unlock.
     */
    private PrivateDataVault(String dataVaultID, boolean create, char[] password) {

        if (dataVaultID == null || dataVaultID.length() == 0) {
            throw new DataVaultException("Invalid parameter", 4);
        }
        this.dataVaultID = dataVaultID;
        synchronized (lockObject) {
            checkContext();
            this.dataVaultID = dataVaultID;
            boolean vaultExists = vaultExists(dataVaultID);
            if (!create) {
                if (!vaultExists) {
                    throw new DataVaultException("Vault does not exist", 3);
                }
            } else {
                if (vaultExists) {
                    throw new DataVaultException("Vault already exists", 1);
                }
            }

            if (!create) {
                if (!vaultExists(dataVaultID, "DATA_VAULT_2")) {
                    legacyVault = new PrivateDataVaultLegacy(dataVaultID);
                } else {
                    loadDataVault();
                }
            } else {
                createDataVault(password);
            }
        }
    }

    /**
     * Static because the static entry points such as vaultExists and deleteVault need it too.
     */
    private static void checkContext() {
        if (context == null) {
            throw new DataVaultException("Context not initialized", 4);
        }
    }

    /**
     * Runs an existence query on each call, so an instance whose rows were removed by deleteVault,
     * including the deletion after too many retries, fails with code 3 from then on.
     */
    private void checkDeleted() {
        if (!vaultExists(dataVaultID)) {
            throw new DataVaultException("Vault deleted", 3);
        }
    }

    /**
     * A null or empty password is accepted only when DefaultPasswordAllowed is set, and it then
     * skips every other rule. Otherwise the password is tested in order: length (51), digit (52),
     * upper (53), lower (54), special (55) and distinct characters (56). Only ASCII letters and
     * digits count as such; every other character, including non-ASCII letters, counts as special.
     */
    private void checkPasswordCompatibility(char[] pword, boolean forceReloadPolicy) {
        // password compatibility check
        DVPasswordPolicy policy = internalGetPasswordPolicy(forceReloadPolicy);
        if (!policy.getIsDefaultPasswordAllowed() && (pword == null || pword.length == 0)) {
            throw new DataVaultException("Password Violates set password policy",
                    50);
        } else if (policy.getIsDefaultPasswordAllowed() && (pword == null || pword.length == 0)) {
            // do nothing
        } else {
            int passwordLength = pword.length;
            int digitCount = 0;
            int upperCount = 0;
            int lowerCount = 0;
            int specialCount = 0;
            int uniqueCount = 0;

            // Each class is a 0/1 flag rather than a count. Unique characters are counted by
            // comparing each character with all earlier ones. For example, "aab1" sets the digit
            // and lower flags and counts 3 unique characters: a, b and 1.
            for (int i = 0; i < pword.length; i++) {
                if (pword[i] >= 48 && pword[i] <= 57) {
                    digitCount = 1;
                } else if (pword[i] >= 65 && pword[i] <= 90) {
                    upperCount = 1;
                } else if (pword[i] >= 97 && pword[i] <= 122) {
                    lowerCount = 1;
                } else {
                    specialCount = 1;
                }

                boolean unique = true;
                for (int j = 0; j < i; j++) {
                    if (pword[j] == pword[i]) {
                        unique = false;
                        break;
                    }
                }

                if (unique) {
                    uniqueCount++;
                }

            }

            // A zero MinLength or MinUniqueChars disables that rule.
            if (policy.getMinLength() > 0 && passwordLength < policy.getMinLength()) {
                throw new DataVaultException("Password Violates set password policy",
                        51);
            }

            if (policy.getHasDigits() && !(digitCount != 0)) {
                throw new DataVaultException("Password Violates set password policy",
                        52);
            }

            if (policy.getHasUpper() && !(upperCount != 0)) {
                throw new DataVaultException("Password Violates set password policy",
                        53);
            }

            if (policy.getHasLower() && !(lowerCount != 0)) {
                throw new DataVaultException("Password Violates set password policy",
                        54);
            }

            if (policy.getHasSpecial() && !(specialCount != 0)) {
                throw new DataVaultException("Password Violates set password policy",
                        55);
            }

            if (policy.getMinUniqueChars() > 0 && uniqueCount < policy.getMinUniqueChars()) {
                throw new DataVaultException("Password Violates set password policy",
                        56);
            }
        }
    }

    /**
     * Code 57. hasPasswordExpired may also lock the vault when the stored reset time lies in the
     * future.
     */
    private void checkPasswordExpiration() {
        if (hasPasswordExpired()) {
            throw new DataVaultException("Password has expired.", 57);
        }
    }

    private void checkUnlocked() {
        if (isLocked()) {
            throw new DataVaultException("Vault is locked", 8);
        }
    }

    /**
     * Zeroes in place, so the caller's own array is wiped.
     */
    private void cleanPassword(char[] pword) {
        if (pword != null) {
            for (int i = 0; i < pword.length; i++) {
                pword[i] = 0;
            }
        }
    }

    /**
     * Writes saltK, saltV and ivKey before deriving the keys, because every later config write
     * encrypts its name with ivKey. The VersionNumber row written here is the one
     * isValidDBKeyEncryptionKey looks for, and the RetryLimit row is the one isRetryLimitKey looks
     * for. The vault ends up unlocked with fresh timestamps.
     */
    private void createDataVault(char[] password) {
        // generate DB key encryption key salt
        byte[] salt = new byte[32];
        new SecureRandom().nextBytes(salt);
        saveSalt(salt, dataVaultID, true);

        // generate value key encryption key salt
        byte[] salt2 = new byte[32];
        new SecureRandom().nextBytes(salt2);
        saveSalt(salt2, dataVaultID, false);

        // Create and save random IV used for encrypting DB key

        ivKey = new byte[16];
        new SecureRandom().nextBytes(ivKey);
        saveIVKey(ivKey, dataVaultID);

        // The retry key uses the vault id rather than the password, so retry counters can be read
        // and updated before the password is known.
        String rekPass = dataVaultID + "{DDB45DB3-2637-4dd1-9031-00113148FE44}";
        retryEncryptionKey = deriveEncryptionKey(rekPass.toCharArray(), salt, ITCOUNT);
        valueEncryptionKey = deriveEncryptionKey(password, salt2, ITCOUNT);
        dbKeyEncryptionKey = deriveEncryptionKey(password, salt, ITCOUNT);
        defaultPasscodeUsed = password == null;
        // Version 2 turns on the stored-type check in internalGetValue.
        setConfigLong("VersionNumber", 2L);
        setConfigLong("RetryLimit", 0L);
        try {
            // Raw, unencrypted marker row. Its presence tells internalUnlock and
            // isDefaultPasswordUsed that the keys were derived with ITCOUNT, so no ITCOUNT_LEGACY
            // fallback is tried.
            setConfigBlob("KeyAKiraly", "ocsibacsi".getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new DataVaultException("Error during setting key generation value.",
                    2, e);
        }
        setLastPasswordResetTime();
        setLastUnlockTime();
        cleanPassword(password);

    }

    /**
     * Reverses encryptDBKey using the fixed ivKey, with no hash suffix to check. reEncryptDB and
     * getDataNames use it to recover plain names from item_key values.
     */
    private byte[] decryptDBKey(byte[] input, SecretKey key) {
        if (key == null) {
            DataVaultException locked = new DataVaultException("Vault is locked", 8);
            throw new DataVaultException(locked.getMessage(), 6, locked);
        }
        if (input == null) {
            return null;
        }

        try {
            AlgorithmParameterSpec iv = new IvParameterSpec(ivKey);
            Cipher c = aesCBCCipher;
            byte[] decrypted;
            synchronized (c) {
                c.init(Cipher.DECRYPT_MODE, key, iv);
                decrypted = c.doFinal(input);
            }

            return decrypted;

        } catch (Exception e) {
            throw new DataVaultException(e.getMessage(), 6, e);
        }
    }

    /**
     * Delete vault.
     *
     * @param dataVaultID
     *            id of the vault
     */
    public static void deleteVault(String dataVaultID) {
        // Removes the legacy rows if that table exists, then every new-table row for the id,
        // including salts, ivKey and config. Existing instances then fail checkDeleted.
        if (dataVaultID == null) {
            throw new DataVaultException("Invalid parameter", 4);
        }
        if (isTable("DATA_VAULT")) {
            PrivateDataVaultLegacy.deleteVault(dataVaultID);
        }

        synchronized (lockObject) {
            checkContext();
            PrivateVaultDatabase privateVaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = privateVaultDatabase.getDb();
            sqlDB.delete("DATA_VAULT_2", "vault_id = ?", new String[] { dataVaultID });
        }
    }

    /**
     * Runs PBKDF2 with HMAC-SHA1, producing 256 bits that are wrapped as an AES key. A null or
     * empty password is replaced by the salt bytes cast to chars, so a default-password key
     * depends only on the salt. Because Java bytes are signed, a salt byte of -128 becomes the
     * char 0xFF80.
     */
    private static SecretKeySpec deriveEncryptionKey(char[] password, byte[] salt, int iterationCount) {
        if (salt == null) {
            throw new IllegalArgumentException("Salt must not be null.");
        }
        long strt = System.currentTimeMillis();

        Key key;
        try {
            char[] passwordToUse = password;
            if (password == null || password.length == 0) {
                passwordToUse = new char[salt.length];
                for (int i = 0; i < salt.length; i++) {
                    passwordToUse[i] = (char) salt[i];
                }
            }
            final KeySpec keySpec = new PBEKeySpec(passwordToUse, salt, iterationCount, 256);
            key = secretKeyFactory.generateSecret(keySpec);
            if (keySpec instanceof PBEKeySpec) {
                ((PBEKeySpec) keySpec).clearPassword();
            }

        } catch (InvalidKeySpecException ikse) {
            throw new DataVaultException("Key could not be generated", 0, ikse);
        }

        long endt = System.currentTimeMillis();
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getEncoded(), "AES");
        if (iterationCount == ITCOUNT_LEGACY) {
            Log.w("PRIVATEDATAVAULT", "deriveEncryptionKey: " + iterationCount + " --- " + (endt - strt) + " ms");
        }
        return secretKeySpec;
    }

    /**
     * Deterministic because the IV is the fixed ivKey, so the same name and key always produce the
     * same bytes. Every name lookup in the table relies on this. A null key throws code 8.
     */
    private byte[] encryptDBKey(byte[] input, SecretKey key) {
        if (key == null) {
            throw new DataVaultException("Vault is locked", 8);
        }
        if (input == null) {
            return null;
        }

        try {
            AlgorithmParameterSpec iv = new IvParameterSpec(ivKey);
            Cipher c = aesCBCCipher;
            byte[] encrypted;
            synchronized (c) {
                c.init(Cipher.ENCRYPT_MODE, key, iv);
                encrypted = c.doFinal(input);
            }

            return encrypted;

        } catch (Exception e) {
            throw new DataVaultException(e.getMessage(), 7, e);
        }
    }

    /**
     * The salt and random password are kept nowhere; only the resulting key bytes are stored, by
     * getExtEncryptionKey. Those stored bytes are therefore the only copy of the key. Returns null
     * if the UTF-8 conversion throws.
     */
    private SecretKeySpec generateExtEncryptionKey() {
        byte[] salt = new byte[32];
        new SecureRandom().nextBytes(salt);
        SecretKeySpec derivedKey = null;
        byte[] passBytes = new byte[32];
        new SecureRandom().nextBytes(passBytes);
        String pass;
        try {
            pass = new String(passBytes, "UTF-8");
            derivedKey = deriveEncryptionKey(pass.toCharArray(), salt, ITCOUNT);
        } catch (UnsupportedEncodingException e) {
            Log.e("PrivateDataVault", e.getMessage(), e);
        }
        return derivedKey;
    }

    /**
     * Uses key exactly as given, which is either a plain name such as the marker or an
     * already-hashed name passed in by reEncryptConfigValue. Nothing is decrypted. Returns null
     * when there is no row, and the stored blob itself, which may be null, when there is one.
     */
    private byte[] getConfigBlob(String key) {
        synchronized (lockObject) {
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = vaultDatabase.getDb();
            Cursor data = sqlDB.query("DATA_VAULT_2", new String[] { "item_value" },
                    "vault_id = ? and item_key = ? and is_config = 1", new String[] { dataVaultID, key }, null, null,
                    null);
            try {
                if (!data.moveToFirst()) {
                    return null;
                }
                return data.getBlob(0);
            } finally {
                data.close();
            }
        }
    }

    /**
     * Booleans are stored as the longs 1 and 0, and any nonzero stored value reads as true.
     */
    private boolean getConfigBool(String key, boolean defaultValue, boolean forceReload) {
        return getConfigLong(key, defaultValue ? 1L : 0L, forceReload) != 0L;
    }

    /**
     * RetryCount and RetryLimit use the retry key for both name and value; all other names use the
     * name key and the value key. forceReload additionally requires an unlocked vault. A missing
     * row returns the default. Values are stored as decimal text, so a LockTimeout of 300 is the
     * encrypted string "300".
     */
    private long getConfigLong(String key, long defaultValue, boolean forceReload) {
        checkDeleted();
        long returnValue = defaultValue;
        boolean retryConfig = isRetryConfig(key);
        synchronized (lockObject) {
            if (forceReload) {
                checkUnlocked();
            }
            SecretKey keyToUse = retryConfig ? retryEncryptionKey : dbKeyEncryptionKey;
            String hashedKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString(key), keyToUse));
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = vaultDatabase.getDb();
            Cursor data = sqlDB.query("DATA_VAULT_2", new String[] { "item_value" },
                    "vault_id = ? and item_key = ? and is_config = 1", new String[] { dataVaultID, hashedKey }, null,
                    null, null);
            try {
                if (!data.moveToFirst()) {
                    return defaultValue;
                }
                byte[] rawrecord = data.getBlob(0);
                // A row with a null blob decrypts to null and leaves the default in place.
                byte[] value = decrypt(rawrecord, retryConfig ? retryEncryptionKey : valueEncryptionKey);
                if (value != null) {
                    try {
                        returnValue = Long.parseLong(new String(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new DataVaultException("Error during config data conversion.",
                                2, e);
                    }
                }
            } finally {
                data.close();
            }
        }
        return returnValue;
    }

    /**
     * On first use, reads the stored key through getValue, which requires an unlocked vault. If
     * none is stored, a new one is generated and saved. The result is cached per instance.
     */
    private SecretKey getExtEncryptionKey() {
        synchronized (lockObject) {
            if (extEncryptionKey == null) {
                byte[] key = getValue(DBKEY_EXTERNALKEY);
                if (key == null) {
                    extEncryptionKey = generateExtEncryptionKey();
                    setValue(DBKEY_EXTERNALKEY, extEncryptionKey.getEncoded());
                } else {
                    extEncryptionKey = new SecretKeySpec(key, 0, key.length, "AES");
                }

            }
        }
        return extEncryptionKey;
    }

    /**
     * Uses the retry key, so it works while the vault is locked.
     */
    private int getRetryCount() {
        return (int) getConfigLong("RetryCount", 0, false);
    }

    /**
     * Gets the vault.
     *
     * @param dataVaultID
     *            id of the vault
     * @return the vault
     */
    public static PrivateDataVault getVault(String dataVaultID) {
        return new PrivateDataVault(dataVaultID, false, null);
    }

    /**
     * forceReload requires an unlocked vault, which setString and setValue therefore need before
     * they reach internalSetValue. A vault with no VersionNumber row reports 1.
     */
    private int getVersionNumber() {
        return (int) getConfigLong("VersionNumber", 1, true);
    }

    /**
     * PasswordTimeout is in days. For example, 90 days is 90*24*60*60*1000 = 7,776,000,000 ms,
     * which exceeds the int range; the 24L keeps the product in long arithmetic. A reset time
     * later than the current clock locks the vault and counts as expired.
     */
    private boolean hasPasswordExpired() {
        int expirationDays = (int) getConfigLong("PasswordTimeout", 0, false);

        if (expirationDays > 0) {
            long now = new Date().getTime();
            long then = getConfigLong("LastPasswordResetTime", 0, false);

            if (then <= now) {
                if ((now - then) > (expirationDays * 24L * 60 * 60 * 1000)) {
                    return true;
                }
            } else {
                lock();
                return true;
            }
        }
        return false;
    }

    /**
     * LockTimeout is in seconds and 0 disables it. The clock is measured from LastUnlockTime,
     * which only unlock, vault creation, rekeying and resetLockTimeout update, not ordinary reads.
     * For example, 300 seconds expires 300,000 ms after that point. An unlock time later than the
     * current clock also locks.
     */
    private boolean hasTimeoutElapsed() {
        int timeoutSec = (int) getConfigLong("LockTimeout", 0, false);

        if (timeoutSec > 0) {
            long now = new Date().getTime();
            long then = getConfigLong("LastUnlockTime", 0, false);

            if (then <= now) {
                if ((now - then) > (timeoutSec * 1000L)) {
                    lock();
                    return true;
                }
            } else {
                lock();
                return true;
            }
        }
        return false;
    }

    /**
     * Used to provide PrivateDataVault with the application context. This method must be called before using any
     * method.
     *
     * @param contxt
     *            Context provided by the application
     */
    public static void init(Context contxt) {
        // Sets the context for this class and for PrivateDataVaultLegacy.
        if (contxt == null) {
            throw new DataVaultException("Invalid parameter", 4);
        }
        synchronized (lockObject) {
            context = contxt;
        }
        PrivateDataVaultLegacy.init(contxt);
    }

    /**
     * Defaults when no row exists: default password allowed, every rule off, and all numbers 0.
     * Each field is a separate read that repeats checkDeleted and the query; only the outer call
     * applies forceReload.
     */
    private DVPasswordPolicy internalGetPasswordPolicy(boolean forceReload) {
        checkDeleted();
        synchronized (lockObject) {
            if (forceReload) {
                checkUnlocked();
            }
            DVPasswordPolicy passwordPolicy = new DVPasswordPolicy();
            passwordPolicy.setIsDefaultPasswordAllowed(getConfigBool("DefaultPasswordAllowed", true, false));
            passwordPolicy.setMinLength((int) getConfigLong("MinLength", 0L, false));
            passwordPolicy.setHasDigits(getConfigBool("HasDigits", false, false));
            passwordPolicy.setHasUpper(getConfigBool("HasUpper", false, false));
            passwordPolicy.setHasLower(getConfigBool("HasLower", false, false));
            passwordPolicy.setHasSpecial(getConfigBool("HasSpecial", false, false));
            passwordPolicy.setExpirationDays((int) getConfigLong("PasswordTimeout", 0L, false));
            passwordPolicy.setMinUniqueChars((int) getConfigLong("MinUniqueChars", 0L, false));
            passwordPolicy.setLockTimeout((int) getConfigLong("LockTimeout", 0L, false));
            passwordPolicy.setRetryLimit((int) getConfigLong("RetryLimit", 0L, false));
            return passwordPolicy;
        }
    }

    /**
     * The is_config column doubles as the item type: 1 marks config rows, which are excluded here,
     * while 0, 2 and 3 mark untyped, string and byte items. For version 2 vaults, asking for one
     * type when the stored row has a different nonzero type throws code 12. A missing name returns
     * null.
     */
    private byte[] internalGetValue(String name, int datatype) {
        checkDeleted();
        synchronized (lockObject) {
            checkUnlocked();
            if (name == null || name.length() == 0) {
                throw new DataVaultException("Name argument may not be empty or null",
                        4);
            }
            String hashedKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString(name), dbKeyEncryptionKey));
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = vaultDatabase.getDb();
            Cursor data = sqlDB.query("DATA_VAULT_2", new String[] { "item_value", "is_config" },
                    "vault_id = ? and item_key = ? and is_config <> 1", new String[] { dataVaultID, hashedKey }, null,
                    null, null);
            try {
                if (!data.moveToFirst()) {
                    return null;
                }
                byte[] rawrecord = data.getBlob(0);

                if (rawrecord != null) {
                    int storedType;
                    if (getVersionNumber() > 1) {
                        storedType = data.getInt(1);
                        if (datatype != 0 && storedType != 0 && datatype != storedType) {
                            throw new DataVaultException("Name argument may not be empty or null",
                                    12);
                        }
                    }

                }
                return decrypt(rawrecord, valueEncryptionKey);
            } finally {
                data.close();
            }
        }
    }

    /**
     * A null value deletes the item. Otherwise the row is updated first and inserted only if none
     * exists, and the type is written only on insert. For example, setValue then setString on the
     * same name leaves the type at 3, so a later getString throws code 12.
     */
    private void internalSetValue(String name, byte[] value, int type) {
        checkDeleted();
        synchronized (lockObject) {
            checkUnlocked();
            if (name == null || name.length() == 0) {
                throw new DataVaultException("Name argument may not be empty or null",
                        4);
            }
            String hashedKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString(name), dbKeyEncryptionKey));
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            if (value == null) {
                SQLiteDatabase sqlDB = vaultDatabase.getDb();
                sqlDB.delete("DATA_VAULT_2", "vault_id = ? and item_key = ? and is_config <> 1",
                        new String[] { dataVaultID, hashedKey });
            } else {
                SQLiteDatabase sqlDB = vaultDatabase.getDb();
                ContentValues values = new ContentValues();
                values.put("item_value", encrypt(value, valueEncryptionKey));
                int rowsAffected = sqlDB.update("DATA_VAULT_2", values,
                        "vault_id = ? and item_key = ? and is_config <> 1", new String[] { dataVaultID, hashedKey });
                if (rowsAffected == 0) {
                    values.put("vault_id", dataVaultID);
                    values.put("item_key", hashedKey);
                    values.put("is_config", type);
                    if (sqlDB.insert("DATA_VAULT_2", null, values) == -1) {
                        throw new DataVaultException("Error inserting row into DB", 7);
                    }
                }
            }
        }
    }

    /**
     * Derives the name and value keys from the password and checks them by looking up the
     * encrypted "VersionNumber" name. Callers hold lockObject. On success the retry count resets
     * and the unlock time is stored; on failure the keys are cleared and the retry count rises.
     */
    private void internalUnlock(final char[] password, boolean forceInitialization) {
        checkDeleted();

        byte[] saltK = loadSalt(dataVaultID, true);
        byte[] saltV = loadSalt(dataVaultID, false);
        // A missing saltK means the vault has no key material, and it is reported as code 4.
        if (saltK == null) {
            throw new DataVaultException("Invalid Credentials", 4);
        }
        dbKeyEncryptionKey = deriveEncryptionKey(password, saltK, ITCOUNT);
        valueEncryptionKey = deriveEncryptionKey(password, saltV, ITCOUNT);

        boolean keyChangeRequired = !isValidDBKeyEncryptionKey(dbKeyEncryptionKey);
        if (keyChangeRequired) {
            // With the marker present, the keys were last derived with ITCOUNT, so a mismatch
            // simply means a wrong password.
            if (getConfigBlob("KeyAKiraly") != null) {
                keyChangeRequired = true;
            } else {
                // password change has occurred in legacy
                SecretKeySpec derivedDBKeyEncKey = deriveEncryptionKey(password, saltK, ITCOUNT_LEGACY);
                if (isValidDBKeyEncryptionKey(derivedDBKeyEncKey)) {
                    SecretKeySpec derivedDataEncKey = deriveEncryptionKey(password, saltV, ITCOUNT_LEGACY);
                    // reEncrpt Data
                    SecretKey newDEK = dbKeyEncryptionKey;
                    SecretKey newVEK = valueEncryptionKey;
                    // The password was right but the data is still under ITCOUNT_LEGACY keys.
                    // Everything is rewritten under the ITCOUNT keys already in the fields, so
                    // later unlocks need no fallback.
                    reEncryptDB(derivedDBKeyEncKey, derivedDataEncKey, newDEK, newVEK);
                    keyChangeRequired = false;
                } else {
                    keyChangeRequired = true;
                }
            }
        }

        // key validation failed
        if (keyChangeRequired) {
            // Clearing both keys keeps the vault locked after a wrong password.
            dbKeyEncryptionKey = null;
            valueEncryptionKey = null;
            int limit = (int) getConfigLong("RetryLimit", 0, false);
            int retryCount = getRetryCount();
            retryCount++;
            // Delete vault - retry count > limit
            if (limit > 0 && retryCount > limit) {
                deleteVault(dataVaultID);
                throw new DataVaultException("Vault deleted", 3);
            }
            setRetryCount(retryCount);
            throw new DataVaultException("Invalid Credentials", 5);
        }
        // Written once the keys are known to be ITCOUNT keys, so later unlocks skip the legacy
        // fallback.
        if (getConfigBlob("KeyAKiraly") == null) {
            try {
                setConfigBlob("KeyAKiraly", "ocsibacsi".getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new DataVaultException("Error during setting key generation value.",
                        2, e);
            }
        }
        defaultPasscodeUsed = password == null;
        // When the password has expired or breaks the policy, the vault is relocked but the retry
        // count is reset, because the password itself was correct.
        if (forceInitialization) {
            try {
                checkPasswordExpiration();
                checkPasswordCompatibility(password, false);
            } catch (DataVaultException dle) {
                setRetryCount(0);
                valueEncryptionKey = null;
                dbKeyEncryptionKey = null;
                defaultPasscodeUsed = false;
                throw dle;
            }
        }
        setRetryCount(0);
        setLastUnlockTime();
        // Zeroes the caller's array only after a full success. Failure paths throw before this
        // line.
        cleanPassword(password);
    }

    /**
     * Check if the data provider package is installed on the device.
     *
     * @param contxt
     *            the context
     * @return true if the data provider package is installed, false otherwise
     */
    public static boolean isContentProviderInstalled(Context contxt) {
        // Reports whether a fixed package name is installed, using PackageManager;
        // NameNotFoundException means no. This does not depend on init.
        synchronized (lockObject) {
            PackageManager packageManager = contxt.getPackageManager();
            try {
                packageManager.getPackageInfo("com.sybase.dataprovider", 0);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    private boolean isRetryConfig(String key) {
        // Matches exactly the names in RETRY_CONF_KEYS.
        return key.equals("RetryCount") || key.equals("RetryLimit");
    }

    /**
     * Checks whether a RetryLimit row exists under the current retry key. loadDataVault uses this
     * to detect counters still stored under an ITCOUNT_LEGACY retry key.
     */
    private boolean isRetryLimitKey() {
        checkDeleted();
        synchronized (lockObject) {
            String hashedKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString("RetryLimit"),
                    retryEncryptionKey));
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = vaultDatabase.getDb();
            Cursor data = sqlDB.query("DATA_VAULT_2", new String[] { "item_value" },
                    "vault_id = ? and item_key = ? and is_config = 1", new String[] { dataVaultID, hashedKey }, null,
                    null, null);
            boolean retryLimitKeyExists;
            try {
                retryLimitKeyExists = data.moveToFirst();
            } finally {
                data.close();
            }
            return retryLimitKeyExists;
        }
    }

    private static boolean isTable(String table) {
        // Queries sqlite_master, so a missing table is detected without a failing query.
        final SQLiteDatabase sql = PrivateVaultDatabase.getInstance(context).getDb();
        Cursor cursor = sql.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Encrypting "VersionNumber" with the candidate key only matches an existing item_key if the
     * key is identical to the one used when that row was written, because name encryption is
     * deterministic. The stored value is never decrypted.
     */
    private boolean isValidDBKeyEncryptionKey(SecretKey derivedEncryptionKey) {
        synchronized (lockObject) {
            String testKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString("VersionNumber"), derivedEncryptionKey));

            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = vaultDatabase.getDb();
            Cursor data = sqlDB.query("DATA_VAULT_2", new String[] { "item_value" },
                    "vault_id = ? and item_key = ? and is_config = 1", new String[] { dataVaultID, testKey }, null,
                    null, null);
            try {
                return (data.moveToFirst());
            } finally {
                data.close();
            }

        }
    }

    /**
     * ivKey must be loaded first because isRetryLimitKey encrypts a name with it. If RetryLimit
     * cannot be found under the ITCOUNT retry key, the counters are read under the ITCOUNT_LEGACY
     * retry key and written again under the ITCOUNT one.
     */
    private void loadDataVault() {
        // initialize IV key
        ivKey = loadIVKey(dataVaultID);
        // initialize REK
        byte[] saltK = loadSalt(dataVaultID, true);
        String rekPass = dataVaultID + "{DDB45DB3-2637-4dd1-9031-00113148FE44}";
        retryEncryptionKey = deriveEncryptionKey(rekPass.toCharArray(), saltK, ITCOUNT);
        if (!isRetryLimitKey()) {
            SecretKey nrek = retryEncryptionKey;
            retryEncryptionKey = deriveEncryptionKey(rekPass.toCharArray(), saltK, ITCOUNT_LEGACY);
            int rl = getRetryLimit();
            int rc = getRetryCount();
            // The ITCOUNT key is restored before the writes, so both counters land under it.
            retryEncryptionKey = nrek;
            setConfigLong("RetryCount", rc);
            setConfigLong("RetryLimit", rl);
        }
    }

    /**
     * Stored under the plain name "ivKey", because it is needed before any name can be encrypted.
     * Returns null if absent.
     */
    private static byte[] loadIVKey(String dataVaultName) {
        if (dataVaultName == null) {
            throw new DataVaultException("Invalid parameter", 4);
        }
        synchronized (lockObject) {
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = vaultDatabase.getDb();
            Cursor data = sqlDB.query("DATA_VAULT_2", new String[] { "item_value" },
                    "vault_id = ? and item_key = ? and is_config = 1", new String[] { dataVaultName, "ivKey" }, null,
                    null, null);
            try {
                if (!data.moveToFirst()) {
                    return null;
                }
                return data.getBlob(data.getColumnIndex("item_value"));
            } finally {
                data.close();
            }
        }
    }

    /**
     * forKeyEncryption picks "saltK", used for the name and retry keys, or "saltV", used for the
     * value key. Both are plain, unencrypted names, and null is returned if the row is absent.
     */
    private static byte[] loadSalt(String dataVaultName, boolean forKeyEncryption) {
        if (dataVaultName == null) {
            throw new DataVaultException("Invalid parameter", 4);
        }
        String saltIdentifier;
        if (forKeyEncryption) {
            saltIdentifier = "saltK";
        } else {
            saltIdentifier = "saltV";
        }
        synchronized (lockObject) {
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase sqlDB = vaultDatabase.getDb();
            Cursor data = sqlDB.query("DATA_VAULT_2", new String[] { "item_value" },
                    "vault_id = ? and item_key = ? and is_config = 1", new String[] { dataVaultName, saltIdentifier },
                    null, null, null);
            try {
                if (!data.moveToFirst()) {
                    return null;
                }
                return data.getBlob(data.getColumnIndex("item_value"));
            } finally {
                data.close();
            }
        }
    }

    /**
     * Reads every legacy record before the legacy rows are deleted, then creates the new vault
     * under newPassword, which leaves it unlocked. Records are replayed by type: 0, 2 and 3 become
     * items, and type 1 becomes config only for known names, parsed as decimal with null read as
     * 0. The new-table writes share one transaction.
     */
    private void migrateData(char[] newPassword) {
        PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
        SQLiteDatabase sqlDB = vaultDatabase.getDb();
        sqlDB.beginTransaction();
        try {

            List<DataRecord> records = legacyVault.getDataRecords();

            legacyVault = null;
            PrivateDataVaultLegacy.deleteVault(dataVaultID);
            createDataVault(newPassword);
            for (DataRecord record : records) {
                switch (record.getType()) {
                    case 2:
                    case 3:
                        internalSetValue(record.getKey(), record.getValue(), record.getType());
                        break;
                    case 1:
                        if (LONG_CONF_KEYS.contains(record.getKey()) || BOOLEAN_CONF_KEYS.contains(record.getKey())
                                || RETRY_CONF_KEYS.contains(record.getKey())) {
                            long longValue = 0L;
                            String encValue = record.getValue() == null? "0": null;
                            try {
                                encValue = encValue != null? encValue: new String(record.getValue(), "UTF-8");
                                longValue = Long.parseLong(encValue);
                            } catch (UnsupportedEncodingException e) {
                                throw new DataVaultException("Error during migration of config data.",
                                        13, e);
                            }
                            setConfigLong(record.getKey(), longValue);
                        } else {
                            Log.w("MIGRATION", "Unknown config key: " + record.getKey());
                        }
                        break;
                    case 0:
                        internalSetValue(record.getKey(), record.getValue(), record.getType());
                        break;
                }
            }
            sqlDB.setTransactionSuccessful();
        } finally {
            sqlDB.endTransaction();
        }
    }

    /**
     * Finds the row by its name encrypted with the old name key, then sets that row's value to
     * NULL through setConfigBlob, which inserts a NULL row if none existed. If a value was found,
     * it is decrypted with the old value key, encrypted with the new one and written under the
     * name encrypted with the new name key. modifyPassword passes the retry keys for both roles.
     */
    private void reEncryptConfigValue(String key, SecretKey oldDKEK, SecretKey newDKEK, SecretKey oldValueEK,
            SecretKey newValueEK) {
        byte[] newValue;
        String lastUnlockHashKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString(key), oldDKEK));
        byte[] lastUnlockValue = getConfigBlob(lastUnlockHashKey);
        setConfigBlob(lastUnlockHashKey, null);
        if (lastUnlockValue != null) {
            newValue = encrypt(decrypt(lastUnlockValue, oldValueEK), newValueEK);
            lastUnlockHashKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString(key), newDKEK));
            setConfigBlob(lastUnlockHashKey, newValue);
        }
    }

    /**
     * All item names are collected before anything is rewritten, so the inserts do not disturb the
     * cursor. For each name, the value and type are read and the old row deleted; if a value
     * existed, it is re-encrypted under the new keys and inserted, replacing any row already under
     * the new name. The config values follow. RetryCount and RetryLimit are not in this list
     * because they use the retry key.
     */
    private void reEncryptDB(SecretKey oldDKEK, SecretKey oldVEK, SecretKey newDEK, SecretKey newVEK) {
        PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
        SQLiteDatabase sqlDB = vaultDatabase.getDb();
        sqlDB.beginTransaction();
        try {
            List<String> hashedKeys = new ArrayList<String>();

            Cursor data = vaultDatabase.getDb().query("DATA_VAULT_2", new String[] { "item_key" },
                    "vault_id = ? and is_config <> 1", new String[] { dataVaultID }, null, null, null);
            try {
                for (boolean more = data.moveToFirst(); more; more = data.moveToNext()) {
                    hashedKeys.add(data.getString(0));
                }
            } finally {
                data.close();
            }
            for (int i = 0; i < hashedKeys.size(); i++) {
                String key = hashedKeys.get(i);
                String plainKey = DataVault.decodeString(decryptDBKey(DataVault.hashKeyToByteArray(key), oldDKEK));
                byte[] currentValue = null;
                int currentDatatType = 0;

                data = vaultDatabase.getDb().query("DATA_VAULT_2", new String[] { "item_value", "is_config" },
                        "vault_id = ? and item_key = ? and is_config <> 1", new String[] { dataVaultID, key }, null, null, null);
                try {
                    if (data.moveToFirst()) {
                        currentValue = data.getBlob(0);
                        currentDatatType = data.getInt(1);
                    }
                } finally {
                    data.close();
                }
                vaultDatabase.getDb().delete("DATA_VAULT_2", "vault_id = ? and item_key = ? and is_config <> 1",
                        new String[] { dataVaultID, key });
                if (currentValue != null) {
                    String hashedKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString(plainKey), newDEK));
                    byte[] newvalue = encrypt(decrypt(currentValue, oldVEK), newVEK);
                    vaultDatabase.getDb().delete("DATA_VAULT_2", "vault_id = ? and item_key = ? and is_config <> 1",
                            new String[] { dataVaultID, hashedKey });
                    ContentValues values = new ContentValues();
                    values.put("item_value", newvalue);
                    values.put("vault_id", dataVaultID);
                    values.put("item_key", hashedKey);
                    values.put("is_config", currentDatatType);
                    if (vaultDatabase.getDb().insert("DATA_VAULT_2", null, values) == -1) {
                        throw new DataVaultException("Error inserting row into DB",
                                7);
                    }
                }

            }
            reEncryptConfigValue("LastUnlockTime", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("LockTimeout", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("PasswordTimeout", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("LastPasswordResetTime", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("VersionNumber", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("PasswordPolicyEnabled", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("DefaultPasswordAllowed", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("MinLength", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("HasDigits", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("HasUpper", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("HasLower", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("HasSpecial", oldDKEK, newDEK, oldVEK, newVEK);
            reEncryptConfigValue("MinUniqueChars", oldDKEK, newDEK, oldVEK, newVEK);
            // The fields are switched to the new keys for just these two writes, because the
            // setters encrypt with the fields. They are restored in finally, since callers replace
            // the fields only after their own commit. A rekey therefore restarts both the lock
            // timeout and the password expiry clocks.
            SecretKey curDEK = dbKeyEncryptionKey;
            SecretKey curVEK = valueEncryptionKey;
            dbKeyEncryptionKey = newDEK;
            valueEncryptionKey = newVEK;
            try {
                setLastUnlockTime();
                setLastPasswordResetTime();
            } finally {
                dbKeyEncryptionKey = curDEK;
                valueEncryptionKey = curVEK;
            }
            sqlDB.setTransactionSuccessful();
        } finally {
            sqlDB.endTransaction();
        }
    }

    /**
     * Inserts the row if it is missing, otherwise replaces the stored value, under the plain name
     * "ivKey".
     */
    private void saveIVKey(byte[] saltkbytes, String dataVaultName) {
        synchronized (lockObject) {
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            ContentValues values = new ContentValues();
            values.put("item_value", saltkbytes);
            int rowsAffected = vaultDatabase.getDb().update("DATA_VAULT_2", values, "vault_id = ? and item_key = ? and is_config = 1",
                    new String[] { dataVaultName, "ivKey" });
            if (rowsAffected == 0) {
                values.put("vault_id", dataVaultName);
                values.put("item_key", "ivKey");
                values.put("is_config", 1);
                vaultDatabase.getDb().insert("DATA_VAULT_2", null, values);
            }
        }
    }

    /**
     * Same update-then-insert pattern as saveIVKey, under "saltK" or "saltV".
     */
    private void saveSalt(byte[] saltkbytes, String dataVaultName, boolean forKeyEncryption) {
        String saltIdentifier;
        if (forKeyEncryption) {
            saltIdentifier = "saltK";
        } else {
            saltIdentifier = "saltV";
        }
        synchronized (lockObject) {
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            ContentValues values = new ContentValues();
            values.put("item_value", saltkbytes);
            int rowsAffected = vaultDatabase.getDb().update("DATA_VAULT_2", values,
                    "vault_id = ? and item_key = ? and is_config = 1",
                    new String[] { dataVaultName, saltIdentifier });
            if (rowsAffected == 0) {
                values.put("vault_id", dataVaultName);
                values.put("item_key", saltIdentifier);
                values.put("is_config", 1);
                vaultDatabase.getDb().insert("DATA_VAULT_2", null, values);
            }
        }
    }

    /**
     * Works on the raw name as given, without encryption. A null value writes a NULL item_value
     * instead of deleting the row.
     */
    private void setConfigBlob(String key, byte[] value) {
        synchronized (lockObject) {
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            ContentValues values = new ContentValues();
            values.put("item_value", value);
            int rowsAffected = vaultDatabase.getDb().update("DATA_VAULT_2", values,
                    "vault_id = ? and item_key = ? and is_config = 1", new String[] { dataVaultID, key });
            if (rowsAffected == 0) {
                values.put("vault_id", dataVaultID);
                values.put("item_key", key);
                values.put("is_config", 1);
                vaultDatabase.getDb().insert("DATA_VAULT_2", null, values);
            }
        }
    }

    private void setConfigBool(String key, boolean value) {
        setConfigLong(key, value ? 1L : 0L);

    }

    /**
     * Does not check for an unlocked vault. For non-retry names, a null name key makes
     * encryptDBKey throw code 8. The value is stored as encrypted decimal text, so 2L becomes "2".
     */
    private void setConfigLong(String key, long value) {
        checkDeleted();
        boolean retryConfig = isRetryConfig(key);
        synchronized (lockObject) {
            SecretKey keyToUse = retryConfig ? retryEncryptionKey : dbKeyEncryptionKey;
            String hashedKey = DataVault.byteArrayToHashKey(encryptDBKey(DataVault.encodeString(key), keyToUse));
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            ContentValues values = new ContentValues();
            try {
                SecretKey valueKey = retryConfig ? retryEncryptionKey : valueEncryptionKey;
                values.put("item_value", encrypt(Long.toString(value).getBytes("UTF-8"), valueKey));
            } catch (UnsupportedEncodingException e) {
                throw new DataVaultException("Error during setting value.", 2, e);
            }
            int rowsAffected = vaultDatabase.getDb().update("DATA_VAULT_2", values,
                    "vault_id = ? and item_key = ? and is_config = 1", new String[] { dataVaultID, hashedKey });
            if (rowsAffected == 0) {
                values.put("vault_id", dataVaultID);
                values.put("item_key", hashedKey);
                values.put("is_config", 1);
                vaultDatabase.getDb().insert("DATA_VAULT_2", null, values);
            }
        }
    }

    private void setLastPasswordResetTime() {
        // Milliseconds since the epoch, compared against PasswordTimeout by hasPasswordExpired.
        setConfigLong("LastPasswordResetTime", new Date().getTime());
    }

    private void setLastUnlockTime() {
        // Milliseconds since the epoch, the starting point for hasTimeoutElapsed.
        setConfigLong("LastUnlockTime", new Date().getTime());
    }

    private void setRetryCount(int rcount) {
        // Uses the retry key, so this works while locked, as internalUnlock needs on a failed
        // attempt.
        setConfigLong("RetryCount", rcount);
    }

    @Override
    public void deleteValue(String name) {
        checkDeleted();
        synchronized (lockObject) {
            checkUnlocked();
            // A null value makes internalSetValue delete the row.
            setValue(name, null);
        }
    }

    /**
     * Each stored item_key is decrypted with the current name key to recover its plain name, and
     * the type comes from is_config. Config rows are excluded, while the stored external key row
     * is included. A null item_key yields an empty name.
     */
    @Override
    public DVDataName[] getDataNames() {
        List<DVDataName> arr = new ArrayList<DVDataName>();
        checkDeleted();
        synchronized (lockObject) {
            checkUnlocked();
            checkContext();
            PrivateVaultDatabase vaultDatabase = PrivateVaultDatabase.getInstance(context);
            Cursor data = vaultDatabase.getDb().query("DATA_VAULT_2", new String[] { "item_key", "is_config" },
                    "vault_id = ? and is_config <> 1", new String[] { dataVaultID }, null, null, null);
            try {
                for (boolean more = data.moveToFirst(); more; more = data.moveToNext()) {
                    String hashedKey = data.getString(0);
                    DVDataName dataItem = new DVDataName();
                    dataItem.setName("");
                    if (hashedKey != null) {
                        String decryptKey = DataVault.decodeString(decryptDBKey(DataVault.hashKeyToByteArray(hashedKey),
                                dbKeyEncryptionKey));
                        dataItem.setName(decryptKey);
                    }
                    dataItem.setType(data.getInt(1));
                    arr.add(dataItem);
                }
            } finally {
                data.close();
            }
        }
        return arr.toArray(new DVDataName[0]);
    }

    @Override
    public int getLockTimeout() {
        // forceReload makes this require an unlocked vault. 0 means no timeout.
        return (int) getConfigLong("LockTimeout", 0, true);
    }

    @Override
    public DVPasswordPolicy getPasswordPolicy() {
        // Requires an unlocked vault, unlike the internal reads made during password checks.
        return internalGetPasswordPolicy(true);
    }

    @Override
    public int getRetryLimit() {
        if (legacyVault != null) {
            return legacyVault.getRetryLimit();
        }
        // No unlock needed, because the limit uses the retry key.
        return (int) getConfigLong("RetryLimit", 0, false);
    }

    @Override
    public String getString(String name) {
        // Requests type 2, so an item stored with type 3 throws code 12 on a version 2 vault.
        return DataVault.decodeString(internalGetValue(name, 2));
    }

    @Override
    public byte[] getValue(String name) {
        // Requests type 3 for raw bytes.
        return internalGetValue(name, 3);
    }

    /**
     * While unlocked, returns the flag from the last unlock. While locked, derives the key for the
     * null password and tests it; the ITCOUNT_LEGACY count is tried only when the marker blob is
     * absent. The lock state is not changed, and a vault without saltK reports false.
     */
    @Override
    public boolean isDefaultPasswordUsed() {
        if (legacyVault != null) {
            return legacyVault.isDefaultPasswordUsed();
        }
        checkDeleted();
        synchronized (lockObject) {
            if (valueEncryptionKey != null) {
                return defaultPasscodeUsed;
            }

            byte[] saltK = loadSalt(dataVaultID, true);
            if (saltK == null) {
                return false;
            }
            boolean defaultWorksWithItcount = false;
            boolean legacyKeyGeneratorFailed = false;
            SecretKey derivedEncryptionKey = deriveEncryptionKey(null, saltK, ITCOUNT);
            defaultWorksWithItcount = isValidDBKeyEncryptionKey(derivedEncryptionKey);
            if (!defaultWorksWithItcount) {
                byte[] blob = getConfigBlob("KeyAKiraly");
                legacyKeyGeneratorFailed = blob != null;
                if (!legacyKeyGeneratorFailed) {
                    derivedEncryptionKey = deriveEncryptionKey(null, saltK, ITCOUNT_LEGACY);
                    defaultWorksWithItcount = isValidDBKeyEncryptionKey(derivedEncryptionKey);
                }
            }
            return defaultWorksWithItcount;
        }
    }

    /**
     * A key that no longer matches the stored rows, for example after another instance changed the
     * password, clears the value key and throws code 8. dbKeyEncryptionKey stays set, so every
     * later call repeats this check. An elapsed timeout locks the vault and reports true.
     */
    @Override
    public boolean isLocked() {
        if (legacyVault != null) {
            return legacyVault.isLocked();
        }
        checkDeleted();
        synchronized (lockObject) {
            if (dbKeyEncryptionKey == null) {
                return true;
            } else {
                // check is credentials have changed
                // if changed make the vault locked
                if (!isValidDBKeyEncryptionKey(dbKeyEncryptionKey)) {
                    valueEncryptionKey = null;
                    defaultPasscodeUsed = false;
                    throw new DataVaultException("Credentials have changed. Vault is now locked.",
                            8);
                }
            }
            if (hasTimeoutElapsed()) {
                lock();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears only the name and value keys; the retry key and the external key stay. For a legacy
     * vault this does nothing.
     */
    @Override
    public void lock() {
        if (legacyVault != null) {
            return;
        }
        checkDeleted();
        synchronized (lockObject) {
            valueEncryptionKey = null;
            dbKeyEncryptionKey = null;
            defaultPasscodeUsed = false;
        }
    }

    @Override
    public void resetLockTimeout() {
        checkDeleted();
        synchronized (lockObject) {
            checkUnlocked();
            setLastUnlockTime();
        }
    }

    protected void resetPasswordTimeout() {
        // Restarts the expiry period counted by hasPasswordExpired.
        checkDeleted();
        synchronized (lockObject) {
            checkUnlocked();
            setLastPasswordResetTime();
        }
    }

    @Override
    public void setLockTimeout(int seconds) {
        checkDeleted();
        if (seconds < 0) {
            throw new DataVaultException("Numeric argument may not be negative", 4);
        }
        checkUnlocked();
        setConfigLong("LockTimeout", seconds);
    }

    @Override
    public void setPasswordPolicy(DVPasswordPolicy policy) {
        checkDeleted();
        synchronized (lockObject) {
            checkUnlocked();
            if (policy == null) {
                policy = new DVPasswordPolicy();
            }
            if (policy.getMinLength() < 0) {
                throw new DataVaultException("Numeric argument may not be negative",
                        4);
            }
            if (policy.getExpirationDays() < 0) {
                throw new DataVaultException("Numeric argument may not be negative",
                        4);
            }
            if (policy.getMinUniqueChars() < 0) {
                throw new DataVaultException("Numeric argument may not be negative",
                        4);
            }
            if (policy.getLockTimeout() < 0) {
                throw new DataVaultException("Numeric argument may not be negative",
                        4);
            }
            if (policy.getRetryLimit() < 0) {
                throw new DataVaultException("Numeric argument may not be negative",
                        4);
            }
            setConfigBool("DefaultPasswordAllowed", policy.getIsDefaultPasswordAllowed());
            setConfigLong("MinLength", policy.getMinLength());
            setConfigBool("HasDigits", policy.getHasDigits());
            setConfigBool("HasUpper", policy.getHasUpper());
            setConfigBool("HasLower", policy.getHasLower());
            setConfigBool("HasSpecial", policy.getHasSpecial());
            setConfigLong("PasswordTimeout", policy.getExpirationDays());
            setConfigLong("MinUniqueChars", policy.getMinUniqueChars());
            setConfigLong("LockTimeout", policy.getLockTimeout());
            // Written under the retry key, like every RetryLimit write.
            setConfigLong("RetryLimit", policy.getRetryLimit());
            lock();
        }
    }

    @Override
    public void setRetryLimit(int attempts) {
        checkDeleted();
        if (attempts < 0) {
            throw new DataVaultException("Numeric argument may not be negative", 4);
        }
        checkUnlocked();
        setConfigLong("RetryLimit", attempts);
    }

    @Override
    public void setString(String name, String value) {
        // The type written is 2 whenever the version number is positive, and 0 otherwise.
        int datatype;
        byte[] valueBuf;
        int versionNumber = getVersionNumber();
        valueBuf = DataVault.encodeString(value);
        if (versionNumber > 0) {
            datatype = 2;
        } else {
            datatype = 0;
        }
        internalSetValue(name, valueBuf, datatype);
    }

    @Override
    public void setValue(String name, byte[] value) {
        int datatype = 0;

        int versionNumber = getVersionNumber();
        if (versionNumber > 0) {
            datatype = 3;
        }
        internalSetValue(name, value, datatype);
    }

}
