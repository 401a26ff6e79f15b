package com.sybase.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 *         <p>
 *         Represents an individual vault, which is secured by a password,
 *         and is used to store encrypted blob values
 *         referred by unique names.
 *         </p>
 *         <p>
 *         Access is synchronized on a shared lock object, so the same
 *         instance can be accessed from multiple threads.
 *         </p>
 */
class PrivateDataVaultLegacy {

    //
    // private constants, used internally
    //
    /**
     * Table name for databased used to store data vault values
     */
    private static final String TABLE_DATA_VAULT = "DATA_VAULT";

    //
    // Static
    //

    /**
     * Shared modifiable lock object
     */
    private static Object lockObject = new Object();

    /**
     * Android application context
     */
    private static Context context = null;

    /**
     * AES/CFB encryption cipher
     */
    private static final Cipher aesCFBCipher;

    /**
     * Shared message digest instance
     */
    private static final MessageDigest messageDigest;

    static {
        try {
            aesCFBCipher = Cipher.getInstance("AES/CFB/NoPadding");
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    //
    // Instance fields
    //

    /**
     * Last calculated check value decrypted and compared to validate entered passwords
     */
    private byte[] encryptedPasswordCheckValue = null;

    /**
     * Vault ID of the current vault
     */
    private String dataVaultID = null;

    /**
     * Last calculated AES key based on user entered password and salt
     */
    private SecretKey currentEncryptionKey = null;

    /**
     * AES key generated internally used to store invalid login attempt counters
     */
    private SecretKey retryKey = null;

    /**
     * Whether the vault was unlocked with the default password
     */
    private boolean defaultPasscodeUsed = false;


    /**
     * Opens an existing vault with specified vaultId from the DB.
     * <p>
     * Each vault is uniquely identified by vault ID. Original vault ID is used
     * with special characters appended to provide internal encryption of locking
     * state information.
     *
     * @param dataVaultID the ID of the vault to open.
     * @throws DataVaultException if unable to retrieve the vault.
     */
    PrivateDataVaultLegacy(String dataVaultID) {

        //
        // Validate input
        //
        if (dataVaultID == null || dataVaultID.length() == 0) {
            throw new DataVaultException("Invalid parameter", 4);
        }

        //
        // Synchronized on shared lockObject
        //
        synchronized (lockObject) {
            //
            // Check context, have init() been called?
            //
            checkContext();

            //
            // Save vault ID
            //
            this.dataVaultID = dataVaultID;

            //
            // Calculate the internal key used for retry and check value records
            //
            retryKey = getAESKeyForVault(
                    (dataVaultID + "{DDB45DB3-2637-4dd1-9031-00113148FE44}").toCharArray(),
                    "{C33149A9-AF63-4ba9-838B-4D2AB4775BAA}".toCharArray(),
                    dataVaultID);

            //
            // See if we have a configuration record in the DB but do NOT create one
            //
            encryptedPasswordCheckValue = getConfigBlob(TABLE_DATA_VAULT,
                    DataVault.byteArrayToHashKey(encrypt(DataVault.encodeString("CheckValue"), retryKey)));

            //
            // If value does not exist in the DB then the vault does not exist
            //
            if (encryptedPasswordCheckValue == null) {
                throw new DataVaultException("Vault does not exist", 3);
            }
        }
    }

    /**
     * Returns the default vault password for a given vault ID.
     *
     * @param vaultId - unique identifier
     * @return vault default password.
     */
    private static char[] autoComputePassword(String vaultId) {
        return ("!j2H^K)y3i&L5h@6#" + vaultId).toCharArray();
    }

    /**
     * Returns salt corresponding to the vaultId
     *
     * @param vaultId
     * @return
     */
    private static char[] autoComputeSalt(String vaultId) {
        return ("*9yG4n#(2nXY$-3o" + vaultId).toCharArray();
    }

    //
    // Static helper methods
    //

    /**
     * Converts character array into UTF-8 byte array and cleans all
     * sensitive information while copying.
     * Uses UTF-8 charset explicitly.
     *
     * @param charArray Character array to be converted
     * @return UTF-8 specific byte array
     */
    private static byte[] charToByteArray(char[] charArray) {

        //
        // Preprocessing,
        // convert char array into byte array safely
        // (both char working array and byte working array are cleared)
        //
        CharBuffer wrapper = CharBuffer.wrap(charArray);
        ByteBuffer byteArrayWrapper = Charset.forName("UTF-8").encode(wrapper);

        //
        // Convert internal buffer to byte array,
        // copy only required range to avoid extra space
        //
        byte[] workingByteArray =
                Arrays.copyOfRange(
                        byteArrayWrapper.array(),
                        byteArrayWrapper.position(),
                        byteArrayWrapper.limit());

        //
        // Clear temp buffers
        //
        Arrays.fill(wrapper.array(), '\0');
        Arrays.fill(byteArrayWrapper.array(), (byte) 0);

        return workingByteArray;
    }

    /**
     * Checks whether context is initialized
     *
     * @throws DataVaultException if context is not initialized yet
     */
    private static void checkContext() {
        if (context == null) {
            throw new DataVaultException("Context not initialized", 4);
        }
    }

    /**
     * Check if Vault has been deleted or not
     */
    private void checkDeleted() {
        if (!PrivateDataVault.vaultExists(dataVaultID)) {
            throw new DataVaultException("Vault deleted", 3);
        }
    }

    /**
     * Checks if the current session password has expired
     */
    private void checkPasswordExpiration() {
        if (hasPasswordExpired()) {
            throw new DataVaultException("Password has expired.", 57);
        }
    }

    /**
     * Decrypts the data with given key
     *
     * @param data       Encrypted data that needs decrypted
     * @param currentKey The key to use for decryption
     * @return Decrypted data
     */
    private byte[] decrypt(byte[] data, SecretKey currentKey) {
        try {
            if (currentKey != null) {
                if (data == null) {
                    return null;
                }

                //
                // Perform decryption
                //
                IvParameterSpec ivSpec = new IvParameterSpec(DataVault.m_abInitializationVectorStart);
                aesCFBCipher.init(Cipher.DECRYPT_MODE, currentKey, ivSpec);
                return aesCFBCipher.doFinal(data);
            } else {
                throw new DataVaultException("Vault is locked", 8);
            }
        } catch (DataVaultException e) {
            throw e;
        } catch (Exception e) {
            throw new DataVaultException(e.getMessage(), 6, e);
        }
    }

    /**
     * Deletes vault and all of its contents
     *
     * @param dataVaultID vault ID
     */
    static void deleteVault(String dataVaultID) {
        //
        // Validate input
        //
        if (dataVaultID == null) {
            throw new DataVaultException("Invalid parameter", 4);
        }

        //
        // Synchronized on shared lockObject
        //
        synchronized (lockObject) {
            //
            // Check context, have init() been called?
            //
            checkContext();

            //
            // Initialize
            //
            PrivateVaultDatabase privateVaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase db = privateVaultDatabase.getDb();

            //
            // Delete all information related to this vault ID
            //
            db.delete(TABLE_DATA_VAULT, "vault_id = ?", new String[]{dataVaultID});
        }
    }

    /**
     * Encrypts the data with a given key
     *
     * @param data       data that needs to be encrypted
     * @param currentKey the key to use for the encryption
     * @return Encrypted data
     */
    private byte[] encrypt(byte[] data, SecretKey currentKey) {

        if (currentKey == null) {
            throw new DataVaultException("Vault is locked", 8);
        }

        //
        // data is null, nothing to do here
        //
        if (data == null) {
            return null;
        }

        try {
            //
            // Perform encryption
            //
            IvParameterSpec ivSpec = new IvParameterSpec(DataVault.m_abInitializationVectorStart);
            aesCFBCipher.init(Cipher.ENCRYPT_MODE, currentKey, ivSpec);
            return aesCFBCipher.doFinal(data);
        } catch (Exception e) {
            throw new DataVaultException(e.getMessage(), 7, e);
        }
    }

    /**
     * Calculates the AES key for a given vault ID, password and salt.
     *
     * @param dataVaultID
     * @return AES key for a given vault ID and password and a salt
     */
    private static SecretKeySpec getAESKeyForVault(char[] password, char[] salt, String dataVaultID) {
        //
        // Substitute real password and/or salt if they are not specified
        //
        password = (password == null || password.length == 0) ? autoComputePassword(dataVaultID) : password;
        salt = (salt == null || salt.length == 0) ? autoComputeSalt(dataVaultID) : salt;

        //
        // Convert password and salt values to byte arrays
        //
        byte[] workingPassword = charToByteArray(password);
        byte[] workingSalt = charToByteArray(salt);

        //
        // Calculate a new value based on hash provided for a given password char array and salt
        //
        MessageDigest sharedDigest = messageDigest;
        sharedDigest.reset();
        sharedDigest.update(workingPassword);
        sharedDigest.update(workingSalt);
        return new SecretKeySpec(sharedDigest.digest(), "AES");
    }

    /**
     * Reads a configuration record from the DB.
     *
     * @param table   table to read from
     * @param itemKey hashed item key of the blob
     * @return byte array, or null if no blob exists
     */
    private byte[] getConfigBlob(String table, String itemKey) {
        //
        // Synchronize on shared lockObject
        //
        synchronized (lockObject) {
            //
            // Check context, have init() been called?
            //
            checkContext();

            //
            // Retrieve value from DB
            //
            PrivateVaultDatabase privateVaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase db = privateVaultDatabase.getDb();
            Cursor c = db.query(table,
                    new String[]{"item_value"},
                    "vault_id = ? and item_key = ? and is_config = 1",
                    new String[]{dataVaultID, itemKey},
                    null, null, null);
            try {
                if (c.moveToFirst()) {
                    return c.getBlob(0);
                } else {
                    return null;
                }
            } finally {
                c.close();
            }
        }
    }

    /**
     * Returns long data saved using setConfigLong
     *
     * @param itemKey Name of the config value
     * @param defaultValue Default value to return if no value is found
     * @param currentKey Key to use for decryption
     * @return long value
     */
    private long getConfigLong(String itemKey, long defaultValue, SecretKey currentKey) {
        //
        // Check vault has not been deleted
        //
        checkDeleted();

        synchronized (lockObject) {
            if (currentKey != null) {
                //
                // Encrypt the item key to get the DB key
                //
                byte[] encryptedKey = encrypt(DataVault.encodeString(itemKey), currentKey);

                //
                // Calculate a hash based on encrypted key
                //
                String hash = DataVault.byteArrayToHashKey(encryptedKey);

                //
                // Check context, have init() been called?
                //
                checkContext();

                //
                // Retrieve value from DB
                //
                PrivateVaultDatabase privateVaultDatabase = PrivateVaultDatabase.getInstance(context);
                SQLiteDatabase db = privateVaultDatabase.getDb();
                Cursor c = db.query(
                        TABLE_DATA_VAULT,
                        new String[]{"item_value"}, "vault_id = ? and item_key = ? and is_config = 1",
                        new String[]{dataVaultID, hash}, null, null, null);
                try {
                    if (c.moveToFirst()) {
                        //
                        // Record found in DB, read item value encrypted
                        //
                        byte[] rawData = c.getBlob(0);

                        //
                        // Decrypt the data
                        //
                        byte[] data = decrypt(rawData, currentKey);

                        //
                        // Convert bytes data to long
                        //
                        if (data != null) {
                            try {
                                defaultValue = Long.parseLong(new String(data, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                throw new DataVaultException("Error during config data conversion.", 2, e);
                            }
                        }
                    }
                } finally {
                    c.close();
                }
            }
            return defaultValue;
        } // synchronized (lockObject)
    } // getConfigLong(String key, long default, SecretKey)


    /**
     * Retrieves the last count of invalid attempts
     *
     * @return the last count of invalid attempts
     */
    private int getRetryCount() {
        return (int) getConfigLong("RetryCount", 0, retryKey);
    }

    /**
     * Opens the vault with the given ID
     *
     * @param dataVaultID
     * @return PrivateDataVaultLegacy
     */
    static PrivateDataVaultLegacy getVault(String dataVaultID) {
        return new PrivateDataVaultLegacy(dataVaultID);
    }

    /**
     * Retrieves the version number of this Data Vault
     *
     * @return version number of vault
     */
    private int getVersionNumber() {
        return (int) getConfigLong("VersionNumber", 1L, currentEncryptionKey);
    }

    /**
     * Returns TRUE if password timeout period is expired
     *
     * @return TRUE if password timeout period has elapsed
     */
    private boolean hasPasswordExpired() {
        //
        // Get password timeout value in days (0 by default, meaning never)
        //
        int timeout = (int) getConfigLong("PasswordTimeout", 0, currentEncryptionKey);

        //
        // Check if timeout is set
        //
        if (timeout > 0) {
            //
            // Get current date & time
            //
            long now = (new Date()).getTime();

            //
            // Read time of the last password reset
            //
            long unlocked = getConfigLong("LastPasswordResetTime", 0L, currentEncryptionKey);

            //
            // Reset time is future, something is wrong, lock the vault
            //
            if (unlocked > now) {
                lock();
                return true;
            }

            //
            // Check if amount of time passed since last password reset exceeds timeout
            // period provided
            //
            if ((now - unlocked) > (timeout * 24L * 60 * 60 * 1000)) {
                //
                // Timeout elapsed, password has expired
                //
                return true;
            }
        }
        return false;
    }

    /**
     * Returns TRUE if lock timeout elapsed if any, will lock the vault automatically
     *
     * @return TRUE if lock timeout period has elapsed
     */
    private boolean hasTimeoutElapsed() {
        //
        // Get lock timeout value (0 by default, meaning never)
        //
        int timeout = (int) getConfigLong("LockTimeout", 0, currentEncryptionKey);

        //
        // Check if timeout is set
        //
        if (timeout > 0) {
            //
            // Get current date & time
            //
            long now = (new Date()).getTime();

            //
            // Read time of the last unlock
            //
            long unlocked = getConfigLong("LastUnlockTime", 0L, currentEncryptionKey);

            //
            // Unlock time is future, something is wrong, lock the vault
            //
            if (unlocked > now) {
                lock();
                return true;
            }

            //
            // Check if amount of seconds passed since last unlock exceeds timeout
            // period provided
            //
            if ((now - unlocked) > (timeout * 1000L)) {
                //
                // Timeout elapsed, lock
                //
                lock();
                return true;
            }
        }
        return false;
    }

    /**
     * Initializes the library with application context provided.
     * <p>
     * This method must be the first one called before any other operations
     * with vaults.
     *
     * @param ctx Android application context to store.
     * @throws DataVaultException if application context is null
     **/
    static void init(Context ctx) {
        if (ctx == null) {
            throw new DataVaultException("Invalid parameter", 4);
        }

        synchronized (lockObject) {
            context = ctx;
        }
    }

    /**
     * Common code for getting values
     *
     * @param name name of the object to retrieve.
     * @return the value of the requested object
     * @throws DataVaultException if any security issues are found.
     */
    private byte[] internalGetValue(String name, int valueType) {
        //
        // Check vault has not been deleted
        //
        checkDeleted();

        //
        // Synchronize on shared lockObject
        //
        synchronized (lockObject) {
            //
            // Check parameters
            //
            if (name == null || name.length() == 0) {
                throw new DataVaultException("Name argument may not be empty or null", 4);
            }

            //
            // Encrypt the name to get the key
            //
            byte[] encryptedKey = encrypt(DataVault.encodeString(name), currentEncryptionKey);

            //
            // Calculate a hash based on encrypted key
            //
            String hash = DataVault.byteArrayToHashKey(encryptedKey);

            //
            // Check context, have init() been called?
            //
            checkContext();

            //
            // Retrieve value from DB
            //
            PrivateVaultDatabase privateVaultDatabase = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase db = privateVaultDatabase.getDb();
            Cursor c = db.query(
                    TABLE_DATA_VAULT,
                    new String[]{"item_value", "is_config"}, "vault_id = ? and item_key = ? and is_config <> 1",
                    new String[]{dataVaultID, hash}, null, null, null);

            try {
                if (c.moveToFirst()) {
                    //
                    // Record found in DB, read item value encrypted
                    //
                    byte[] data = c.getBlob(0);
                    //
                    // If data is found check for type safety.
                    //
                    if (data != null) {
                        if (getVersionNumber() > 1) {
                            int dbValueType = c.getInt(1);
                            if (valueType != 0 && dbValueType != 0 && valueType != dbValueType) {
                                //
                                // Requested type is different stored type.
                                //
                                throw new DataVaultException("Name argument may not be empty or null", 12);
                            }
                        }
                    }

                    //
                    // Decrypt the data
                    //
                    return decrypt(data, currentEncryptionKey);
                }

                //
                // Record with a given key does not exist in the DB
                //
                return null;
            } finally {
                c.close();
            }
        } // synchronized (lockObject)
    } // internalGetValue(String, int)

    /**
     * Returns true if key provided is a key used to encode the vault
     *
     * @param currentKey Key to validate
     * @return TRUE if key is correct
     */
    private boolean isKeyValid(SecretKey currentKey) {
        try {
            //
            // Decrypt and validate the loaded value
            //
            return Arrays.equals(decrypt(encryptedPasswordCheckValue, currentKey), DataVault.PASSWORD_CHECK_VALUE);
        } catch (DataVaultException e) {
            //
            // A failure to decrypt indicates an invalid key
            //
            return false;
        }
    }

    /**
     * Stores long data into DataVault
     *
     * @param key Database key
     * @param value Integer value stored in the DB
     * @param currentKey Key to use for encryption
     */
    private void setConfigLong(String key, long value, SecretKey currentKey) {
        //
        // Check vault has not been deleted
        //
        checkDeleted();

        synchronized (lockObject) {
            //
            // Encrypt the key name to get the DB key
            //
            byte[] encryptedKey = encrypt(DataVault.encodeString(key), currentKey);

            //
            // Calculate a hash based on encrypted key
            //
            String hash = DataVault.byteArrayToHashKey(encryptedKey);

            //
            // Check context, have init() been called?
            //
            checkContext();

            //
            // Storing data
            //
            PrivateVaultDatabase dbHelper = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase db = dbHelper.getDb();

            //
            // Put all values in DB
            //
            ContentValues values = new ContentValues();
            try {
                values.put("item_value", encrypt(Long.toString(value).getBytes("UTF-8"), currentKey));
            } catch (UnsupportedEncodingException e) {
                throw new DataVaultException("Error during config data conversion.", 2, e);
            }

            //
            // Update in DB
            //
            int rows = db.update(TABLE_DATA_VAULT, values, "vault_id = ? and item_key = ? and is_config = 1", new String[]{dataVaultID, hash});

            //
            // If nothing is found in DB then insert
            //
            if (rows == 0) {
                values.put("vault_id", dataVaultID);
                values.put("item_key", hash);
                values.put("is_config", 1);
                db.insert(TABLE_DATA_VAULT, null, values);
            }
        } // synchronized (lockObject)
    } // setConfigLong()

    /**
     * Updates the current time as the last unlock time
     */
    private void setLastUnlockTime() {
        setConfigLong("LastUnlockTime", (new Date()).getTime(), currentEncryptionKey);
    }

    /**
     * Sets the count of unsuccessful attempts
     *
     * @param count last count of invalid attempts
     */
    private void setRetryCount(int count) {
        setConfigLong("RetryCount", count, retryKey);
    }

    /**
     * Gets the list of Data Records from the vault.  A Data Record is composed of name value pairs.
     *
     * @return  Data Records within the Data Vault
     */
    List<DataRecord> getDataRecords() {
        //
        // Check vault has not been deleted
        //
        checkDeleted();

        //
        // List of Data Records in the Data Vault.
        //
        List<DataRecord> dataRecordList = new ArrayList<DataRecord>();

        synchronized (lockObject) {

            Cursor cursor = null;
            PrivateVaultDatabase dbHelper = PrivateVaultDatabase.getInstance(context);
            SQLiteDatabase db = dbHelper.getDb();

            try {
                //
                // Query for records with this vault ID
                //
                cursor = db.query(TABLE_DATA_VAULT,
                        new String[]{"vault_id", "item_key", "item_value", "is_config"}, "vault_id = ? ",
                        new String[]{dataVaultID}, null, null, null);

                //
                // Generate a unique keys for locking metadata
                //
                String RetryCountDBKey = DataVault.byteArrayToHashKey(encrypt(DataVault.encodeString("RetryCount"), retryKey));
                String RetryLimitDBKey = DataVault.byteArrayToHashKey(encrypt(DataVault.encodeString("RetryLimit"), retryKey));
                String PasswordCheckDBKey = DataVault.byteArrayToHashKey(encrypt(DataVault.encodeString("CheckValue"), retryKey));

                //
                // Iterate over all records returned
                //
                while (cursor.moveToNext()) {
                    //
                    // Retrieve and decrypt item key
                    //
                    String unencryptedKey = null;
                    byte[] unencryptedValue = null;

                    if (RetryCountDBKey.equals(cursor.getString(1)) ||
                            RetryLimitDBKey.equals(cursor.getString(1)) ||
                            PasswordCheckDBKey.equals(cursor.getString(1))) {
                        //
                        // Decrypt the key with config key, the key is encoded using UTF-8
                        //
                        unencryptedKey = DataVault.decodeString(
                                decrypt(DataVault.hashKeyToByteArray(cursor.getString(1)), retryKey));

                        //
                        // Decrypt the blob value with config key (check value uses working key)
                        //
                        unencryptedValue = decrypt(cursor.getBlob(2),
                                PasswordCheckDBKey.equals(cursor.getString(1)) ? currentEncryptionKey : retryKey);
                    } else {
                        //
                        // Decrypt the key with working key, the key is encoded using UTF-8
                        //
                        unencryptedKey = DataVault.decodeString(
                                decrypt(DataVault.hashKeyToByteArray(cursor.getString(1)), currentEncryptionKey));
                        //
                        // Decrypt the blob value with working key
                        //
                        unencryptedValue = decrypt(cursor.getBlob(2), currentEncryptionKey);
                    }

                    //
                    // Value type is stored in the is_config column
                    //
                    int valueType = cursor.getInt(3);
                    DataRecord record = new DataRecord(unencryptedKey, unencryptedValue, valueType);
                    dataRecordList.add(record);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } // synchronized (lockObject)

        return dataRecordList;
    } // getDataRecords()

    /**
     * Returns the current lock timeout for Data Vault
     *
     * @return int  number of seconds for timeout period
     */
    int getLockTimeout() {
        return (int) getConfigLong("LockTimeout", 0, currentEncryptionKey);
    }

    /**
     * Retrieves the retry limit or '0' if there is none.
     *
     * @return int retry limit
     */
    int getRetryLimit() {
        return (int) getConfigLong("RetryLimit", 0, retryKey);
    }

    /**
     * Returns the string value stored under that given name.
     *
     * @param name name of the object to retrieve.  Names cannot be null or empty strings.
     * @return value for the requested name or null if no entry exists
     * @throws DataVaultException if any security issues are found.
     */
    String getString(String name) {
        return DataVault.decodeString(internalGetValue(name, 2));
    }

    /**
     * Retrieve the byte array stored under the given name.
     *
     * @param name name of the object to retrieve.  Names cannot be null or empty strings.
     * @return value for the requested name or null if no entry exists
     * @throws DataVaultException if any security issues are found.
     */
    byte[] getValue(String name) {
        return internalGetValue(name, 3);
    }

    /**
     * Returns true if default password is used to lock the vault.
     * <p>
     *
     * @return TRUE if the vault is locked using first password in
     * current application, FALSE otherwise
     */
    boolean isDefaultPasswordUsed() {
        checkDeleted();

        synchronized (lockObject) {
            if (currentEncryptionKey != null) {
                return defaultPasscodeUsed;
            }
            return isKeyValid(getAESKeyForVault(null, null, dataVaultID));
        }
    }

    /**
     * Returns true if the datavault is locked or encryption keys have
     * changed.
     *
     * @return True if vault is locked.
     */
    boolean isLocked() {

        //
        // Check vault has not been deleted
        //
        checkDeleted();

        //
        // Check if there is current key
        //
        synchronized (lockObject) {
            //
            // If no current key when locked
            //
            if (currentEncryptionKey == null) {
                return true;
            }

            //
            // Key exists, validate by decrypting the CheckValue which is in the DB
            //
            if (!isKeyValid(currentEncryptionKey)) {
                //
                // Validation failed. Cancel the key and throw the Data Vault Exception,
                // this will indicate password has changed and understanding the
                // difference between not being able to decrypt database because
                // password changed vs. just the vault was locked.
                //
                currentEncryptionKey = null;
                throw new DataVaultException("Credentials have changed. Vault is now locked.", 8);
            }

            //
            // Verify timeout has not elapsed. If it has, hasTimeoutElapsed() will lock the vault.
            //
            if (hasTimeoutElapsed()) {
                //
                // Timeout has elapsed. The vault is now locked.
                //
                lock();
                return true;
            }
        } // synchronized (lockObject)

        return false;
    } // isLocked()

    /**
     * Locks the data vault.
     */
    void lock() {
        //
        // Check vault has not been deleted
        //
        checkDeleted();

        synchronized (lockObject) {
            currentEncryptionKey = null;
        }
    }

    /**
     * Attempts to unlock the vault with the given password and salt.
     * If the password and salt values are correct,
     * the vault will be unlocked.  Multiple invalid attempts to unlock the vault will result in the vault
     * being deleted once the retry limit stored in the vault is exceeded.
     * <p>
     *
     * @param password Password or null to use default password
     * @param salt Salt or null to use default salt
     * @param checkExpired Check if the password for this vault has expired
     * @throws DataVaultException if password and/or salt is incorrect
     */
    void unlock(char[] password, char[] salt,
                boolean checkExpired) {

        //
        // If vault has been deleted, throw the Data Vault Exception will vaultDeleted reason
        //
        checkDeleted();

        synchronized (lockObject) {

            //
            // Calculate working encryption key using provided password and salt
            //
            SecretKeySpec workingEncryptionKey = getAESKeyForVault(password, salt, dataVaultID);
            this.currentEncryptionKey = workingEncryptionKey;
            this.defaultPasscodeUsed = password == null;
            //
            // Decrypt and validate the loaded value
            //
            if (!isKeyValid(workingEncryptionKey)) {
                //
                // Validation failed. Cancel the key
                //
                this.currentEncryptionKey = null;

                //
                // Increment invalid passcode attempt counter
                //
                int retryLimit = (int) getConfigLong("RetryLimit", 0, retryKey);
                int retryCount = getRetryCount() + 1;

                //
                // Check if the retry limit is exceeded
                //
                if ((retryLimit > 0) && (retryCount > retryLimit)) {
                    PrivateDataVault.deleteVault(dataVaultID);
                } else {
                    setRetryCount(retryCount);
                }
                throw new DataVaultException("Invalid Credentials", 5);
            }

            //
            // Check password expiration
            //
            if (checkExpired) {
                try {
                    checkPasswordExpiration();
                } catch (DataVaultException e) {
                    //
                    // Cancel all changes, reset the failed login counter and lock the vault
                    //
                    setRetryCount(0);
                    this.currentEncryptionKey = null;
                    throw e;
                }
            }

            //
            // Key is valid, reset invalid passcode attempt counter data
            //
            setRetryCount(0);
            //
            // Update last unlock time
            //
            setLastUnlockTime();
        } // synchronized (lockObject)
    }
}
