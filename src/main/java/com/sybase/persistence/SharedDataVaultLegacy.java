package com.sybase.persistence;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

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

class SharedDataVaultLegacy {

	// Lock object - used for thread
	// synchronization
	private static Object lockObject = new Object();

	static private MessageDigest messageDigest;
	static private Cipher aesCFBCipher;
	static private Context context;
	static private ContentResolver s_oContentResolver;

	private static final Uri DATA_PROVIDER_URI = DataProviderConstants.DATA_VAULT_CONTENT_URI;

	private byte[] encryptedPasswordCheckValue = null;
	private String dataVaultID = null;
	private SecretKey currentEncryptionKey = null;
	private SecretKey retryKey = null;
	private boolean defaultPasscodeUsed = false;

	// Converts a char array to a byte array using UTF-8 encoding
	private static byte[] charToByteArray(char[] a_achInput) {

		CharBuffer oCB = CharBuffer.wrap(a_achInput);
		ByteBuffer oBB = Charset.forName("UTF-8").encode(oCB);

		byte[] abValue = Arrays.copyOfRange(oBB.array(), oBB.position(), oBB.limit());

		Arrays.fill(oCB.array(), (char) 0);
		Arrays.fill(oBB.array(), (byte) 0);

		return abValue;
	}

	// Retrieve the AES encryption key using password, salt, and vaultID values.
	private static SecretKeySpec getAESKeyForVault(char[] a_achPassword, char[] a_achSalt,
			String a_viewContext) {

		if ((a_achPassword == null) || (a_achPassword.length == 0))
			a_achPassword = autoComputePassword(a_viewContext);

		if ((a_achSalt == null) || (a_achSalt.length == 0))
			a_achSalt = autoComputeSalt(a_viewContext);

		messageDigest.reset();

		byte[] abPartialPassword = SharedDataVaultLegacy.charToByteArray(a_achPassword);
		byte[] abPartialSalt = SharedDataVaultLegacy.charToByteArray(a_achSalt);
		messageDigest.update(abPartialPassword);
		messageDigest.update(abPartialSalt);

		return new SecretKeySpec(messageDigest.digest(), "AES");
	}

	// Encrypts data given an encryption key
	private byte[] encrypt(byte[] a_abClearTextData, SecretKey a_key) {

		if (a_key == null)
			throw new DataVaultException("Vault is locked", 8);

		if (a_abClearTextData == null)
			return null;

		byte[] abEncryptedData;

		try {

			IvParameterSpec oIVspec = new IvParameterSpec(DataVault.m_abInitializationVectorStart);
			aesCFBCipher.init(Cipher.ENCRYPT_MODE, a_key, oIVspec);
			abEncryptedData = aesCFBCipher.doFinal(a_abClearTextData);

		} catch (Exception exception) {

			throw new DataVaultException(exception.getMessage(), 7, exception);
		}
		return abEncryptedData;
	}

	// Decrypts data given an encryption key
	private byte[] decrypt(byte[] a_abEncryptedData, SecretKey a_key) {

		// A missing key is reported as a decryption error wrapping the locked state
		if (a_key == null) {
			DataVaultException lockedException = new DataVaultException("Vault is locked", 8);
			throw new DataVaultException(lockedException.getMessage(), 6, lockedException);
		}

		if (a_abEncryptedData == null)
			return null;

		byte[] abClearTextData;

		try {

			IvParameterSpec oIVspec = new IvParameterSpec(DataVault.m_abInitializationVectorStart);
			aesCFBCipher.init(Cipher.DECRYPT_MODE, a_key, oIVspec);
			abClearTextData = aesCFBCipher.doFinal(a_abEncryptedData);

		} catch (Exception exception) {

			throw new DataVaultException(exception.getMessage(), 6, exception);
		}
		return abClearTextData;
	}

	// Check that the context has been initialized
	private static void checkContext() {

		if (context == null)
			throw new DataVaultException("Context not initialized", 4);
	}

	// Check if vault has been deleted
	private void checkDeleted() {
		if (!SharedDataVault.vaultExists(dataVaultID))
			throw new DataVaultException("Vault deleted", 3);
	}

	// Check if vault password has expired
	private void checkPasswordExpiration() {

		if (true == hasPasswordExpired()) {

			throw new DataVaultException("Password has expired.", 57);
		}
	}

	// Removes all rows for a given vault
	static void deleteVault(String a_viewContext_p) {

		if (a_viewContext_p == null)
			throw new DataVaultException("Invalid parameter", 4);

		synchronized (lockObject) {

			checkContext();
			s_oContentResolver.delete(DATA_PROVIDER_URI, "vault_id = ?",
					new String[] { a_viewContext_p });
		}
	}

	// Generate a password based on vaultID
	// Default implementation is to prepend a security string
	// and append the vaultID.
	private static char[] autoComputePassword(String a_viewContext) {

		StringBuilder sbPassword = new StringBuilder();

		String securityString = "!j2H^K)y3i&L5h@6#";

		sbPassword.append(securityString);
		sbPassword.append(a_viewContext);
		return sbPassword.toString().toCharArray();
	}

	// Generate a unique salt value based on vaultID
	// Default implementation is to prepend a security string
	// and append the vaultID.
	private static char[] autoComputeSalt(String a_viewContext) {

		StringBuilder sbSalt = new StringBuilder();

		String securityString = "*9yG4n#(2nXY$-3o";

		sbSalt.append(securityString);
		sbSalt.append(a_viewContext);
		return sbSalt.toString().toCharArray();
	}

	// Retrieves data from the ContentProvider
	private byte[] getConfigBlob(Uri a_oUri, String a_currentItemKey) {

		synchronized (lockObject) {

			Cursor oCursor = null;
			try {
				checkContext();

				oCursor = s_oContentResolver.query(a_oUri,
						new String[] { "item_value" },
						"vault_id = ? and item_key = ? and is_config = 1",
						new String[] { dataVaultID, a_currentItemKey }, null);

				if (oCursor.moveToFirst()) {

					byte[] encryptedData = oCursor.getBlob(0);
					return encryptedData;
				}

				// else - vault doesn't exist
				return null;

			} finally {
				// This protects against exception generated below as well as
				// if the SQL select returns an error
				if (oCursor != null)
					oCursor.close();
			}
		}
	}

	// Retrieves configuration value from the database
	private long getConfigLong(String a_oConfigItem, long ldefaultReturnValue,
			SecretKey a_encryptionKeyToUse) {

		checkDeleted();

		synchronized (lockObject) {

			long lConfigValue = ldefaultReturnValue;

			if (a_encryptionKeyToUse != null) {
				// Encrypt the item name
				String oCurrentItemKey = DataVault
						.byteArrayToHashKey(encrypt(DataVault.encodeString(a_oConfigItem),
								a_encryptionKeyToUse));

				Cursor oCursor = null;
				try {
					checkContext();

					oCursor = s_oContentResolver.query(DATA_PROVIDER_URI,
							new String[] { "item_value" },
							"vault_id = ? and item_key = ? and is_config = 1",
							new String[] { dataVaultID, oCurrentItemKey }, null);

					if (oCursor.moveToFirst()) {

						byte[] abEncryptedItemValue = oCursor.getBlob(0);

						byte[] abClearTextValue = decrypt(abEncryptedItemValue,
								a_encryptionKeyToUse);

						if (abClearTextValue != null) {

							try {
								// Convert the decrypted value to a long and
								// return
								lConfigValue = Long.parseLong(new String(abClearTextValue, "UTF-8"));

							} catch (UnsupportedEncodingException ex) {
								throw new DataVaultException(
										"Error during config data conversion.", 2, ex);
							}
						}
					}

				} finally {
					// This protects against exception generated below as well
					// as
					// if the SQL select returns an error
					if (oCursor != null)
						oCursor.close();
				}
			}

			return lConfigValue;
		}
	}

	// Returns number of times unlock has failed since last successful unlock
	private int getRetryCount() {

		return (int) getConfigLong("RetryCount", 0, retryKey);
	}

	static SharedDataVaultLegacy getVault(String a_viewContext_p) {

		SharedDataVaultLegacy oVault = new SharedDataVaultLegacy(a_viewContext_p);

		return oVault;
	}

	// Vault constructor - called by factory method
	SharedDataVaultLegacy(String a_viewContext_p) {

		// Vault must exist and be preinitialized
		if ((a_viewContext_p == null) || (a_viewContext_p.length() == 0))
			throw new DataVaultException("Invalid parameter", 4);

		synchronized (lockObject) {

			checkContext();

			dataVaultID = a_viewContext_p;

			// setup our passcode for retry/bad logon count
			retryKey = getAESKeyForVault((a_viewContext_p + "{DDB45DB3-2637-4dd1-9031-00113148FE44}")
					.toCharArray(), "{C33149A9-AF63-4ba9-838B-4D2AB4775BAA}".toCharArray(), a_viewContext_p);

			// Retrieve the encrypted CheckValue constant.
			// Will include the encryption overhead - exactly what was stored in
			// the first place.
			encryptedPasswordCheckValue = getConfigBlob(DATA_PROVIDER_URI,
					DataVault.byteArrayToHashKey(encrypt(DataVault.encodeString("CheckValue"),
							retryKey)));

			if (encryptedPasswordCheckValue == null) {

				throw new DataVaultException("Vault does not exist", 3);
			}
		}
	}

	private int getVersionNumber() {

		return (int) getConfigLong("VersionNumber", 1, currentEncryptionKey);
	}

	// Check to see if password for vault has expired
	private boolean hasPasswordExpired() {

		// Look at whether vault has time out measured in days and if so,
		// whether elapsed time since
		// last password reset is greater than that number
		// of days
		int iLockoutValue = (int) getConfigLong("PasswordTimeout", 0, currentEncryptionKey);

		// If there is a password timeout...
		if (iLockoutValue > 0) {

			long lCurrentTime = (new Date()).getTime();

			long laLastUnlockTime = getConfigLong("LastPasswordResetTime", 0, currentEncryptionKey);

			// If the time of the last reset is later than the current time,
			// then the clock must have been
			// reset back in time which is a bad sign so lock the vault and
			// return true (yes, expired)
			if (laLastUnlockTime > lCurrentTime) {

				lock();
				return true;

			} else {

				// If the time elapsed (measured in milliseconds) between now
				// and the last password reset is greater than the timeout
				// value which is measured in days, then return true (yes,
				// expired)
				// Don't forget to convert days to milliseconds
				if ((lCurrentTime - laLastUnlockTime) > (iLockoutValue * 24L * 60 * 60 * 1000))
					return true;
			}
		}

		return false;
	}

	// Check to see if last successful unlock and current time is greater than
	// lock timeout value
	private boolean hasTimeoutElapsed() {

		// Look at whether vault has time out measured in seconds and if so,
		// whether elapsed time since
		// last successful unlock is greater than that number of
		// seconds
		int iLockoutValue = (int) getConfigLong("LockTimeout", 0, currentEncryptionKey);

		if (iLockoutValue > 0) {

			long lCurrentTime = (new Date()).getTime();

			long laLastUnlockTime = getConfigLong("LastUnlockTime", 0, currentEncryptionKey);

			// If the time on last unlock is later than the current time, then
			// the clock must have
			// been
			// reset back in time which is a bad sign so lock the vault
			if (laLastUnlockTime > lCurrentTime) {

				lock();
				return true;

			} else {

				// If the time elapsed (measured in milliseconds) between now
				// and the
				// last time
				// unlock was successful is greater than the timeout value which
				// is measured in seconds, then
				// lock the vault and return true (yes, vault is locked)
				// Don't forget to convert seconds to milliseconds
				if ((lCurrentTime - laLastUnlockTime) > (iLockoutValue * 1000L)) {

					lock();
					return true;
				}
			}
		}

		return false;
	}

	// Initialize all static variables needed by manager class
	static void init(Context appContext) {

		if (appContext == null)
			throw new DataVaultException("Invalid parameter", 4);

		synchronized (lockObject) {

			context = appContext;

			try {
				// Set up the Cipher object for AES Encryption in CFB mode using
				// no padding.
				aesCFBCipher = Cipher.getInstance("AES/CFB/NoPadding");

				// Set up the SHA-256 message digest used for key derivation
				messageDigest = MessageDigest.getInstance("SHA-256");

				s_oContentResolver = context.getContentResolver();

			} catch (Exception oException) {

				throw new DataVaultException(oException.getMessage(), 4, oException);
			}
		}
	}

	// Retrieve data item from vault
	private byte[] internalGetValue(String a_viewItem, int a_iItemType) {

		checkDeleted();
		synchronized (lockObject) {

			if ((a_viewItem == null) || (a_viewItem.length() == 0))
				throw new DataVaultException("Name argument may not be empty or null", 4);

			String currentItemKey = DataVault.byteArrayToHashKey(
					encrypt(DataVault.encodeString(a_viewItem), currentEncryptionKey));

			Cursor oCursor = null;
			try {

				checkContext();

				oCursor = s_oContentResolver.query(DATA_PROVIDER_URI,
						new String[] { "item_value", "is_config" },
						"vault_id = ? and item_key = ? and is_config <> 1",
						new String[] { dataVaultID, currentItemKey }, null);

				byte[] abClearTextValue = null;

				// Iterate through the result set (should only return one record)
				if (oCursor.moveToFirst()) {

					byte[] encryptedValue = oCursor.getBlob(0);

					if (encryptedValue != null) {

						// Check type only if incoming request desires a
						// specific type
						if (getVersionNumber() > 1) {

							int iItemType = oCursor.getInt(1);
							if ((a_iItemType != 0) && (iItemType != 0)) {
								if (a_iItemType != iItemType)
									throw new DataVaultException(
											"Name argument may not be empty or null", 12);
							}
						}
					}

					abClearTextValue = decrypt(encryptedValue, currentEncryptionKey);
				}

				return abClearTextValue;

			} finally {

				if (oCursor != null)
					oCursor.close();
			}
		}
	}

	// Check if the given key decrypts the stored check value - if so,
	// returns true
	private boolean isKeyValid(SecretKey a_encryptionKey) {

		try {
			byte[] decryptedCheckValue = decrypt(encryptedPasswordCheckValue, a_encryptionKey);

			if (decryptedCheckValue != null)
				if (Arrays.equals(decryptedCheckValue, DataVault.PASSWORD_CHECK_VALUE))
					return true;

		} catch (DataVaultException dvex) {

			return false;
		}

		return false;
	}

	// Stores configuration value in the database
	private void setConfigLong(String a_oConfigItem, long lConfigValue,
			SecretKey a_encryptionKeyToUse) {

		checkDeleted();
		synchronized (lockObject) {

			// Encrypt the item name
			String currentItemKey = DataVault.byteArrayToHashKey(
					encrypt(DataVault.encodeString(a_oConfigItem), a_encryptionKeyToUse));

			checkContext();

			ContentValues oContentValues = new ContentValues();

			try {

				oContentValues.put("item_value",
						encrypt(Long.toString(lConfigValue).getBytes("UTF-8"),
								a_encryptionKeyToUse));

			} catch (UnsupportedEncodingException ex) {
				throw new DataVaultException("Error during config data conversion.", 2, ex);
			}

			int iRowAffected = s_oContentResolver.update(DATA_PROVIDER_URI, oContentValues,
					"vault_id = ? and item_key = ? and is_config = 1",
					new String[] { dataVaultID, currentItemKey });

			// Item doesn't exist and we must add it.
			if (iRowAffected == 0) {

				oContentValues.put("vault_id", dataVaultID);
				oContentValues.put("item_key", currentItemKey);
				oContentValues.put("is_config", 1);
				s_oContentResolver.insert(DATA_PROVIDER_URI, oContentValues);
			}
		}
	}

	private void setLastUnlockTime() {
		setConfigLong("LastUnlockTime", (new Date()).getTime(), currentEncryptionKey);
	}

	private void setRetryCount(int a_iRetryCount) {

		setConfigLong("RetryCount", a_iRetryCount, retryKey);
	}

	List<DataRecord> getDataRecords() {
		checkDeleted();

		List<DataRecord> oList = new ArrayList<DataRecord>();
		synchronized (lockObject) {

			Cursor oCursor = null;
			try {

				oCursor = s_oContentResolver.query(DATA_PROVIDER_URI, new String[] {
						"vault_id", "item_key", "item_value", "is_config" },
						"vault_id = ? ", new String[] { dataVaultID }, null);

				String retryCount = DataVault.byteArrayToHashKey(
						encrypt(DataVault.encodeString("RetryCount"), retryKey));

				String retryLimit = DataVault.byteArrayToHashKey(
						encrypt(DataVault.encodeString("RetryLimit"), retryKey));

				String checkValue = DataVault.byteArrayToHashKey(
						encrypt(DataVault.encodeString("CheckValue"), retryKey));

				while (oCursor.moveToNext()) {

					String itemName;
					byte[] itemValue;

					// Retry and check entries are encrypted with the retry key
					if (retryCount.equals(oCursor.getString(1))
							|| retryLimit.equals(oCursor.getString(1))
							|| checkValue.equals(oCursor.getString(1))) {

						itemName = DataVault
								.decodeString(
										decrypt(DataVault.hashKeyToByteArray(oCursor.getString(1)),
												retryKey));

						// the check value itself is encrypted with the working key
						itemValue = decrypt(oCursor.getBlob(2),
								checkValue.equals(oCursor.getString(1)) ? currentEncryptionKey : retryKey);

					} else {
						itemName = DataVault
								.decodeString(
										decrypt(DataVault.hashKeyToByteArray(oCursor.getString(1)),
												currentEncryptionKey));

						itemValue = decrypt(oCursor.getBlob(2), currentEncryptionKey);
					}
					int iItemType = oCursor.getInt(3);
					oList.add(new DataRecord(itemName, itemValue, iItemType));
				}

			} finally {

				if (oCursor != null)
					oCursor.close();
			}

		}

		return oList;
	}

	int getLockTimeout() {
		return (int) getConfigLong("LockTimeout", 0, currentEncryptionKey);
	}

	int getRetryLimit() {
		return (int) getConfigLong("RetryLimit", 0, retryKey);
	}

	String getString(String a_viewItem) {
		// 2 is the string item type
		byte[] encryptedValue = internalGetValue(a_viewItem, 2);

		return DataVault.decodeString(encryptedValue);
	}

	byte[] getValue(String a_viewItem) {
		// 3 is the binary item type
		byte[] encryptedValue = internalGetValue(a_viewItem, 3);

		return encryptedValue;
	}

	// Returns true if the passcode used to unlock the vault is the default
	// passcode
	boolean isDefaultPasswordUsed() {

		checkDeleted();

		synchronized (lockObject) {
			if (currentEncryptionKey != null)
				return defaultPasscodeUsed;
			else
				return isKeyValid(getAESKeyForVault(null, null, dataVaultID));
		}
	}

	// Returns true if vault is locked
	boolean isLocked() {
		checkDeleted();

		synchronized (lockObject) {

			if (currentEncryptionKey == null)
				return true;

			if (!isKeyValid(currentEncryptionKey)) {

				// Lock the Vault
				currentEncryptionKey = null;
				throw new DataVaultException("Credentials have changed. Vault is now locked.", 8);
			}

			if (hasTimeoutElapsed()) {
				lock();
				return true;
			}

			return false;
		}
	}

	// Locks vault by setting in memory encryption key to null
	void lock() {
		checkDeleted();

		synchronized (lockObject) {

			currentEncryptionKey = null;
		}
	}

	// Unlock currently opened vault
	void unlock(char[] a_chaMasterPassword, char[] a_chaMasterSalt, boolean bPasswordExpiration) {

		checkDeleted();

		synchronized (lockObject) {

			currentEncryptionKey = getAESKeyForVault(a_chaMasterPassword, a_chaMasterSalt,
					dataVaultID);

			defaultPasscodeUsed = (a_chaMasterPassword == null);

			if (!isKeyValid(currentEncryptionKey)) {

				currentEncryptionKey = null;

				// get current values of retry limit and retry count
				int iRetryLimit = (int) getConfigLong("RetryLimit", 0, retryKey);
				int iCurrentRetryCount = getRetryCount() + 1;

				if ((iRetryLimit > 0) && (iCurrentRetryCount > iRetryLimit)) {

					SharedDataVault.deleteVault(dataVaultID);

				} else {

					setRetryCount(iCurrentRetryCount);
				}

				throw new DataVaultException("Invalid Credentials", 5);

			} else {
				if (bPasswordExpiration) {
					try {
						checkPasswordExpiration();
					} catch (DataVaultException oDVEx) {
						// reset the retry count
						setRetryCount(0);
						// lock the vault
						currentEncryptionKey = null;
						// re-throw the dataVaultException
						throw oDVEx;
					}
				}
			}
			// reset the retry count
			setRetryCount(0);
			// store unlock time
			setLastUnlockTime();
		}
	}

}
