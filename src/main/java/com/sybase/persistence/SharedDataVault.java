/*
 * Keeps a named store of encrypted strings, byte values and numeric settings for one vault in rows
 * of an external content provider. Item names and values are encrypted with AES keys derived by
 * PBKDF2 from the password and two stored salts. Names use a fixed per-vault IV, so the same name
 * always encrypts to the same row key and can be looked up. Values use a random IV and carry an
 * appended SHA-256 text that is checked on reading. The retry counter and limit use a third key
 * derived from the vault ID and saltK, so they can be read and updated while the vault is locked.
 * init must be called before any other use. A vault found under the legacy provider path is
 * wrapped and then migrated on its first unlock or password change. All provider access and key
 * changes synchronize on one class-wide lock object.
 */
package com.sybase.persistence;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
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

public class SharedDataVault extends DataVault {
	
	/**
	 * PBKDF2 iteration count for every key the current format writes. ITCOUNT_LEGACY is tried only
	 * as a fallback for vaults whose keys were derived with the higher count; after a match those
	 * rows are re-encrypted under ITCOUNT.
	 */
	private static final int ITCOUNT = 1000;
	private static final int ITCOUNT_LEGACY = 10000;

	/**
	 * Shared by every instance and set only by init; checkContext throws code 4 until then.
	 * lockObject is the single monitor that serializes provider access and key changes across all
	 * vaults in the process.
	 */
	private static Context context;
	private static ContentResolver contentResolver;	
	private static Object lockObject = new Object();
	
	/**
	 * Config keys grouped by value kind. migrateData copies a legacy config record only when its
	 * key is in one of these sets and logs and skips any other key.
	 */
	private static final Set<String> LONG_CONF_KEYS = new HashSet<String>();
	private static final Set<String> BOOLEAN_CONF_KEYS = new HashSet<String>();
	private static final Set<String> RETRY_CONF_KEYS = new HashSet<String>();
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
	 * Appended to the vault ID to form the password for the retry key, so that key depends only on
	 * the vault ID and saltK and never on the user's password.
	 */
	private static final String dbKeyRetry = "{DDB45DB3-2637-4dd1-9031-00113148FE44}";
	
	/**
	 * Every vault shares this table; rows are told apart by vault_id, item_key, and is_config,
	 * which is 1 for config rows and otherwise holds the value type code (0, 2 or 3).
	 */
	private static final String DATA_PROVIDER_URI_STR = "content://com.sybase.dataprovider.datavaultprovider/v2";
	private static final Uri DATA_PROVIDER_URI = Uri.parse(DATA_PROVIDER_URI_STR); 
	/**
	 * Plain name of the ordinary value that holds the raw bytes of the key used by the public
	 * encrypt and decrypt methods.
	 */
	private static final String DBKEY_EXTERNALKEY = "EXTERNALKEY";
	private static final SecretKeyFactory secretKeyFactory;
	private static final Cipher aesCBCCipher;
	
	static {
		// A provider without PBKDF2WithHmacSHA1 or AES/CBC/PKCS5Padding makes class loading fail,
		// so no instance can exist without both algorithms.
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
	 * Non-null only while the vault exists under the legacy path and has not been migrated; the
	 * unlock, password-change, lock and status methods delegate to it while it is set.
	 */
	private SharedDataVaultLegacy legacyVault;
	/**
	 * Encrypts item names with ivKey. valueEncryptionKey encrypts values. These two are null while
	 * the vault is locked, and isLocked treats a null dbKeyEncryptionKey as locked.
	 */
	private SecretKey dbKeyEncryptionKey;	
	private SecretKey valueEncryptionKey;
	/**
	 * Encrypts both the name and the value of RetryCount and RetryLimit. It is set when the vault
	 * is loaded, before any unlock.
	 */
	private SecretKey retryEncryptionKey;
	/**
	 * Cached on first use by getExtEncryptionKey and kept for the life of the instance.
	 */
	private SecretKey extEncryptionKey;
	private String dataVaultID;
	private boolean defaultPasscodeUsed = false;
	/**
	 * The fixed 16-byte IV stored unencrypted under "ivKey". Only name encryption uses it, which
	 * keeps encrypted names stable between calls.
	 */
	private byte[] ivKey = null;

	@Deprecated
	public static SharedDataVault createVault(String vaultID, String encryptionKey, String initialPassword) {
		
		// initialPassword is not used; the encryptionKey text becomes the vault password, and a
		// null value selects the salt-derived default passcode.
		return SharedDataVault.createVault(vaultID, encryptionKey != null ? encryptionKey.toCharArray() : null);
	}

	@Deprecated
	public void changePassword(String oldPassword, String newPassword) {
		
		// A null password in either position is passed through as null, which means the default
		// passcode.
		if (oldPassword != null)
		{
			modifyPassword(oldPassword.toCharArray(), newPassword != null ? newPassword.toCharArray() : null);	
		}
        else
        {
			modifyPassword(null, newPassword != null ? newPassword.toCharArray() : null);			
		}
	}

	/**
	 * Decodes the record stream written by the stream encrypt method on a new background thread
	 * and returns as soon as the thread starts. The key is fetched first on the caller's thread,
	 * so a locked vault throws here and not in the listener. The listener gets exactly one
	 * callback, onFailure or onSucces, from the worker thread. Neither stream is closed here.
	 */
	public void decrypt(final InputStream encryptedStream, final OutputStream unencryptedStream, final EncrypDecryptListener listener) {

		if(unencryptedStream == null) {
			throw new DataVaultException("invalid unencryptedStream", 4);
		}
		if(encryptedStream == null) {
			throw new DataVaultException("invalid encryptedStream", 4);
		}
		final SecretKey encKey = getExtEncryptionKey();
		Thread decryptThread = new Thread(new Runnable() {
			public void run() {
				try {
					while(true) {
						// Each record starts with one length byte; -1 from read means the stream
						// ended cleanly at a record boundary.
						int nextRecordLen = encryptedStream.read();
						if(nextRecordLen < 0) {
							break;
						}
						// a 255 marker is followed by a four-byte record length
						if(nextRecordLen == 255) {
							byte[] lenBytes = new byte[4];
							readFully(encryptedStream, lenBytes);
							// Big-endian four-byte length; a full 32 KiB chunk produces the bytes
							// 00 00 80 60, which decode to 32864.
							nextRecordLen = ((lenBytes[0] & 0xFF) << 24) | ((lenBytes[1] & 0xFF) << 16) | ((lenBytes[2] & 0xFF) << 8) | (lenBytes[3] & 0xFF);
						}
						byte[] next = new byte[nextRecordLen];
						// readFully keeps reading until the whole record is in; a stream cut off
						// mid-record becomes an IOException and a failure callback.
						readFully(encryptedStream, next);
						// Each record holds its own IV and digest, so records decrypt
						// independently and the plaintext is written in the order the records were
						// read.
						byte[] dec = decrypt(next, encKey);
						unencryptedStream.write(dec);
					}
				} catch (IOException e) {
					// I/O errors are wrapped with code 6. Vault errors are passed through
					// unchanged, including a corrupt-record error raised by decrypt.
					DataVaultException exception =  new DataVaultException(
							"Error during reading stream to decrypt", 6, e);
					listener.onFailure(encryptedStream, unencryptedStream, exception);
					return;
				} catch (DataVaultException e) {
					listener.onFailure(encryptedStream, unencryptedStream, e);
					return;
				}

				listener.onSucces(encryptedStream, unencryptedStream);
			}
		});

		decryptThread.start();

	}

	/**
	 * Splits the input into chunks of at most 32 KiB and encrypts each chunk separately with a
	 * fresh IV and digest. Each result is written as a length-prefixed record that the stream
	 * decrypt method can read back. Like decrypt, it runs on a new thread, fetches the key
	 * synchronously first, and reports once through the listener.
	 */
	public void encrypt(final InputStream unencryptedStream, final OutputStream encryptedStream, final EncrypDecryptListener listener) {

		if(unencryptedStream == null) {
			throw new DataVaultException("invalid unencryptedStream", 4);
		}
		if(encryptedStream == null) {
			throw new DataVaultException("invalid encryptedStream", 4);
		}
		final SecretKey encKey = getExtEncryptionKey();
		Thread encryptThread = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[32*1024];
				try {
					while(true) {
						int readLen = unencryptedStream.read(buffer);
						// A read that returns zero bytes ends the loop as well as end of stream.
						if(readLen <= 0) {
							break;
						}
						byte[] encrypted;
						// A short read copies only the filled prefix, so bytes left over from the
						// previous chunk are never encrypted.
						if(readLen < buffer.length) {
							encrypted = encrypt(Arrays.copyOf(buffer, readLen), encKey);
						}
						else {
							encrypted = encrypt(buffer, encKey);
						}
						int recordLen = encrypted.length;
						// Lengths below 255 take one byte, and 255 marks a four-byte length. A
						// 10-byte chunk becomes 10 + 64 digest = 74 bytes, padded to 80, plus a
						// 16-byte IV = 96, so it is written as the single byte 96. A full chunk
						// comes to 32864 and is written as 255 followed by 00 00 80 60.
						if(recordLen < 255) {
							encryptedStream.write(recordLen);
						}
						else {
							encryptedStream.write(255);
							encryptedStream.write(new byte[] { (byte)(recordLen >>> 24), (byte)(recordLen >>> 16), (byte)(recordLen >>> 8), (byte)recordLen });
						}
						encryptedStream.write(encrypted);        		
					}		    		
				} catch (IOException e) {
					DataVaultException exception = new DataVaultException(
							"Error during reading stream to encrypt", 6, e);
					listener.onFailure(unencryptedStream, encryptedStream, exception);
					return;
				} catch (DataVaultException e) {
					listener.onFailure(unencryptedStream, encryptedStream, e);
					return;
				}

				listener.onSucces(unencryptedStream, encryptedStream);
			}
		});

		encryptThread.start();
	}


	/**
	 * Changes the password of an unlocked vault. The new password is checked against the stored
	 * policy, a new saltK is generated, and new keys are derived. Every data row and config row is
	 * then re-encrypted, and only after that are the instance keys swapped. The value key keeps
	 * saltV and changes only through the new password. The caller's newPassword array is zeroed at
	 * the end.
	 */
	public void modifyPassword(char[] newPassword) {		
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			this.checkUnlocked();			
			// Passing false reads the policy without a second unlock check; a violation throws
			// before anything is written.
			this.checkPasswordCompatibility(newPassword, false);
			
			SecretKey oldValueEncryptionKey = this.valueEncryptionKey;
			SecretKey oldDBKeyEncryptionKey = this.dbKeyEncryptionKey;
			SecretKey oldRetryEncryptionKey = this.retryEncryptionKey;
			
			byte[] newSalt = new byte[32];
	        SecureRandom rand = new SecureRandom();
	        rand.nextBytes(newSalt);
					
			// saltK is overwritten before re-encryption. The old keys are held in locals, so rows
			// written under them can still be decrypted.
			this.saveSalt(newSalt, this.dataVaultID, true);
			
			byte[] oldSalt = SharedDataVault.loadSalt(this.dataVaultID, false);
			
			SecretKey newValueEncryptionKey = deriveEncryptionKey(newPassword, oldSalt, ITCOUNT);					
			SecretKey newDBKeyEncryptionKey = deriveEncryptionKey(newPassword, newSalt, ITCOUNT);
			// The retry key is derived from saltK, so a new salt makes it change too, and
			// RetryLimit is moved to it explicitly below.
			SecretKey newRetryEncryptionKey = deriveEncryptionKey((this.dataVaultID + SharedDataVault.dbKeyRetry).toCharArray(), newSalt, ITCOUNT);			
			this.defaultPasscodeUsed = (newPassword == null);
			
			SharedDataVault.checkContext();
			
			// reEncryptDB also stamps LastUnlockTime and LastPasswordResetTime under the new keys,
			// which restarts the password-expiry period.
			this.reEncryptDB(oldDBKeyEncryptionKey, oldValueEncryptionKey, newDBKeyEncryptionKey, newValueEncryptionKey);
			this.reEncryptConfigValue("RetryLimit", oldRetryEncryptionKey, oldRetryEncryptionKey, newRetryEncryptionKey, newRetryEncryptionKey);			
			
			this.dbKeyEncryptionKey = newDBKeyEncryptionKey;
			this.valueEncryptionKey = newValueEncryptionKey;
			this.retryEncryptionKey = newRetryEncryptionKey;
			
			this.cleanPassword(newPassword);			
		}	
	}

	/**
	 * For a legacy vault, opens it with the password and passcode key and migrates its records
	 * into the current format under the same password. In every case it then runs the normal
	 * unlock with the policy and expiry checks.
	 */
	@Deprecated
	public void unlock(String password, String passcodeKey) {
		
		synchronized (SharedDataVault.lockObject) {			
			if (legacyVault != null) {
				char[] tmpPass = null;
	    		char[] tmpKey = null;
	    		if (password != null) {
	    			tmpPass = password.toCharArray();    			
	    		}    	    		
	    		if (passcodeKey != null) {
					tmpKey = passcodeKey.toCharArray();    			
	    		}
				// Failure here throws before migrateData, so the legacy vault stays intact.
				legacyVault.unlock(tmpPass, tmpKey, true);
				if (password != null) {					
					this.migrateData(password.toCharArray());					
				} else {
					this.migrateData(null);
				}
			}	
		}		
		if (password != null)
		{
			internalUnlock(password.toCharArray(), true);
		}
        else
        {
        	internalUnlock(null, true);				
		}	
	}

	public static SharedDataVault createVault(String name, char[] password) {
		
		// Throws code 1 when the vault already exists. The new vault comes back unlocked, and the
		// password array is zeroed while it is created.
		return new SharedDataVault(name, true, password);
	}

	@Deprecated
	public void changePassword(String oldPassword, String passcodeKey, String newPassword, String newKey) {
		
		// For a legacy vault, the old credentials open it and the records are migrated straight
		// under the new password. Otherwise the call becomes modifyPassword(old, new), which
		// checks the old password first.
		synchronized (SharedDataVault.lockObject) {
			
			if (this.legacyVault != null) {
				char[] tmpOldPassword = null;
				char[] tmpOldKey = null;			
				if (oldPassword != null) {					
					tmpOldPassword = oldPassword.toCharArray();
				}				
				if (passcodeKey != null) {					
					tmpOldKey = passcodeKey.toCharArray();
				}
				this.legacyVault.unlock(tmpOldPassword, tmpOldKey, true);
				this.migrateData(newPassword != null ? newPassword.toCharArray() : null);
			} else {				
				char[] tmpOldPassword = null;
				char[] tmpNewPassword = null;
				
				if (oldPassword != null) {					
					tmpOldPassword = oldPassword.toCharArray();
				}				
				
				if (newPassword != null) {
					tmpNewPassword = newPassword.toCharArray();
				}
				this.modifyPassword(tmpOldPassword, tmpNewPassword);				
			}					
		}
	}

	public byte[] decrypt(byte[] encryptedValue) {		
		
		// Uses the vault's external key. The first call per instance loads or creates that key and
		// so needs an unlocked vault.
		return this.decrypt(encryptedValue, this.getExtEncryptionKey());
	}

	public byte[] encrypt(byte[] value) {
		
		return this.encrypt(value, this.getExtEncryptionKey());
	}	
	
	/**
	 * For a legacy vault, unlocking with the old password and migrating under the new one performs
	 * the change. Otherwise the old password is verified with internalUnlock without the policy
	 * check, so a vault whose current password breaks the policy can still move to a compliant
	 * one. A wrong old password counts toward the retry limit.
	 */
	public void modifyPassword(char[] oldPassword, char[] newPassword) {				
		
		synchronized (SharedDataVault.lockObject) {
			
			if (this.legacyVault != null) {
				if (oldPassword != null) {
					this.legacyVault.unlock(oldPassword, null, true);
				}
				else {					
					this.legacyVault.unlock(null, null, true);
				}	
    			this.migrateData(newPassword);
    		} else {								
				this.internalUnlock(oldPassword, false);
				this.modifyPassword(newPassword);				
    		}
		}
	}
	
	/**
	 * A legacy vault is migrated on its first unlock and is left unlocked by createDataVault. A
	 * current vault goes through the full unlock, including the expiry and policy checks.
	 */
	public void unlock(char[] password) {				
		
		synchronized (SharedDataVault.lockObject) {
			
			if (this.legacyVault != null) {
				if (password != null) {
					this.legacyVault.unlock(password, null, true);
				}
				else {					
					this.legacyVault.unlock(null, null, true);
				}	
    			this.migrateData(password);
    		} else {						
				this.internalUnlock(password, true);				
    		}
		}
	}
	
	/**
	 * Loops because InputStream.read may return fewer bytes than asked. It throws when the stream
	 * ends before the buffer is full, and returns at once for a zero-length buffer.
	 */
	private static void readFully(InputStream in, byte[] buffer) throws IOException {
		int offset = 0;
		while (offset < buffer.length) {
			int count = in.read(buffer, offset, buffer.length - offset);
			if (count < 0) {
				throw new IOException("Unexpected end of stream");
			}
			offset += count;
		}
	}

	/**
	 * Reverses encrypt: the first 16 bytes are the IV and the rest is CBC ciphertext whose
	 * plaintext ends with a 64-byte SHA-256 text from calculateSHA256. The catch wraps every
	 * failure, the locked check included, into code 6. A value shorter than 16 bytes, a bad pad or
	 * a digest mismatch therefore all surface as code 6.
	 */
	private byte[] decrypt(byte[] value, SecretKey encKey) {
		
		try {			
			if(encKey == null) {
				throw new DataVaultException("Vault is locked", 8);
			}
			if (value == null)
			{
				return null;
			}						
			byte[] iv = new byte[16];
	    	byte[] inputVal = new byte[value.length - 16];
	    	System.arraycopy(value, 0, iv, 0, 16);
	    	System.arraycopy(value, 16, inputVal, 0, inputVal.length);	    	
	    	IvParameterSpec params = new IvParameterSpec(iv);
	    	Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    	cipher.init(Cipher.DECRYPT_MODE, encKey, params);
	    	byte[] decryptedValue = cipher.doFinal(inputVal);
	    	// Fewer than 64 plaintext bytes cannot hold the digest, so the record is rejected
	    	// before any array copy.
	    	if(decryptedValue.length < 64) {
	    		throw new DataVaultException("No hash code in data record!", 0);
	    	}
	    	byte[] hashCodeBytes = new byte[64];
	    	byte[] dataBytes = new byte[decryptedValue.length - 64];
	    	System.arraycopy(decryptedValue, decryptedValue.length - 64, hashCodeBytes, 0, 64);
	    	System.arraycopy(decryptedValue, 0, dataBytes, 0, decryptedValue.length - 64);
	    	String hashCode = calculateSHA256(dataBytes);
	    	// The digest is recomputed over the data part and compared as text. A wrong key that
	    	// happens to give valid padding is caught here as a corrupt record.
	    	if(!hashCode.equals(new String(hashCodeBytes, "UTF-8"))) {
	    		throw new DataVaultException("Corrupt data record!", 0);
	    	}
	    	return dataBytes;    
	    
		}
		catch(Exception e) {
			throw new DataVaultException(e.getMessage(), 6, e);
	    }
	}

	/**
	 * Output layout is IV(16) + AES-CBC(value + 64-byte digest text). A 10-byte value gives 10 +
	 * 64 = 74 bytes, padded to 80, plus 16 = 96 bytes. The locked check sits outside the try, so
	 * it keeps code 8, while cipher failures become code 7. A null value returns null without
	 * encrypting.
	 */
	private byte[] encrypt(byte[] value, SecretKey encKey) {
		
		if(encKey == null) {
			throw new DataVaultException("Vault is locked", 8);
		}
		if( value == null) {
			return null;
		}
		try {				        
	        
			byte[] iv = new byte[16];
			(new SecureRandom()).nextBytes(iv);
			IvParameterSpec params = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, encKey, params);
			String hashCode = calculateSHA256(value);
			byte[] hashCodeBytes = hashCode.getBytes("UTF-8");
			byte[] dataToEncryptBytes = new byte[value.length + hashCodeBytes.length];
			System.arraycopy(value, 0, dataToEncryptBytes, 0, value.length);
			System.arraycopy(hashCodeBytes, 0, dataToEncryptBytes, value.length, hashCodeBytes.length);
			byte[] encryptedValue = cipher.doFinal(dataToEncryptBytes);
			byte[] outputVal = new byte[encryptedValue.length + 16];      
			System.arraycopy(iv, 0, outputVal, 0, 16);
			System.arraycopy(encryptedValue, 0, outputVal, 16, encryptedValue.length);

			return outputVal;
		}
		catch(Exception e) {
			throw new DataVaultException(e.getMessage(), 7, e);
		}
	}
	
	/**
	 * Runs under the class lock. It checks existence against the current provider path and then
	 * either creates the vault or opens it. An opened vault that exists under the legacy path is
	 * wrapped; otherwise loadDataVault prepares ivKey and the retry key. An opened vault is always
	 * returned locked.
	 */
	private SharedDataVault(String name, boolean createNew, char[] password) {
						
		if (name == null || name.length() == 0)
		{
			throw new DataVaultException("Invalid parameter", 4);
		}
		dataVaultID = name;		

		synchronized (SharedDataVault.lockObject) {
			SharedDataVault.checkContext();
			this.dataVaultID = name;			
			boolean vaultExists = SharedDataVault.vaultExists(this.dataVaultID);
			// Open requires an existing vault (code 3), and create requires a missing one (code
			// 1).
			if (!createNew && !vaultExists) {
				throw new DataVaultException("Vault does not exist", 3);
			}
			if (createNew && vaultExists) {
				throw new DataVaultException("Vault already exists", 1);
			}
			if (!createNew) {			
				if (SharedDataVault.vaultExistsInLegacy(this.dataVaultID)) {
					legacyVault = new SharedDataVaultLegacy(this.dataVaultID);
				} else {
					this.loadDataVault();
				}
			} else {
				this.createDataVault(password);
			}
		}
	}
	
	/**
	 * Guards every provider access; the resolver is only valid after init.
	 */
	private static void checkContext() {
		if (SharedDataVault.context == null) {
			throw new DataVaultException("Context not initialized", 4);
		}
	}
	
	/**
	 * Each call queries the provider, so deletion by any other instance or process makes the next
	 * operation fail with code 3.
	 */
	private void  checkDeleted() {
		if (!SharedDataVault.vaultExists(this.dataVaultID)) {
			throw new DataVaultException("Vault deleted", 3);
		}
	}

	/**
	 * Enforces the stored policy and throws on the first violated rule, in the order of codes 51
	 * to 56. ASCII digits and letters are counted by class, and every other character, spaces and
	 * non-ASCII letters included, counts as special. minUniqueChars holds the number of distinct
	 * characters. For "Aa1a", digits, upper and lower are true, special is false, and the distinct
	 * count is 3. normalUnlock is passed to the policy read, so false skips the unlocked check.
	 */
	private void  checkPasswordCompatibility(char[] password, boolean normalUnlock) {		
		
		DVPasswordPolicy passwordPolicy = internalGetPasswordPolicy(normalUnlock);
		
		boolean hasDigits = false;
		boolean hasUpper = false;
		boolean hasLower = false;
		boolean hasSpecial = false;
		boolean isNewCharacter;
		int minUniqueChars = 0;
		
		// An empty or null password is the default passcode, which is rejected with code 50 when
		// the policy forbids it.
		if (!passwordPolicy.getIsDefaultPasswordAllowed() &&
			(password == null || password.length == 0)) {
			throw new DataVaultException("Password Violates set password policy", 50);
		}
		
		// Because of the throw above, this block runs only for a non-null, non-empty password; the
		// default passcode skips all remaining rules when it is allowed.
		if (!passwordPolicy.getIsDefaultPasswordAllowed() ||
			(password != null && password.length != 0)) {		
			int passwordLength = password.length;
			for (int i = 0; i < password.length; i++) {			
				
				if (password[i] >= '0' && password[i] <= '9') {
					hasDigits = true;
				}
				else if (password[i] >= 'A' && password[i] <= 'Z') {
					hasUpper = true;
				}
				else if (password[i] >= 'a' && password[i] <= 'z') {
					hasLower = true;
				}
				else {
					hasSpecial = true;
				}
				
				isNewCharacter = true;			
				// Compares against every earlier character; this is quadratic in length but needs
				// no extra storage.
				for (int j = 0; j < i; j++) {
					if (password[j] == password[i]) {						
						isNewCharacter = false;
						break;
					}
				}

				if (isNewCharacter)	{
					minUniqueChars++;
				}
			} 
			
			// A limit of zero or less disables the rule.
			if (passwordPolicy.getMinLength() > 0 &&
				 passwordLength < passwordPolicy.getMinLength()) {
				throw new DataVaultException("Password Violates set password policy", 51);
			}
			if (passwordPolicy.getHasDigits() &&
				hasDigits == false) {
				throw new DataVaultException("Password Violates set password policy", 52);
			}
			if (passwordPolicy.getHasUpper() &&
				hasUpper == false) {
				throw new DataVaultException("Password Violates set password policy", 53);
			}
			if (passwordPolicy.getHasLower() &&
				hasLower == false) {
				throw new DataVaultException("Password Violates set password policy", 54);
			}
			if (passwordPolicy.getHasSpecial() &&
				hasSpecial == false) {
				throw new DataVaultException("Password Violates set password policy", 55);
			}
			if (passwordPolicy.getMinUniqueChars() > 0 &&
				 minUniqueChars < passwordPolicy.getMinUniqueChars()) {
				throw new DataVaultException("Password Violates set password policy", 56);
			}
		}
	}
	
	private void  checkPasswordExpiration() {
		
		// Runs during unlock after the keys are set, because the expiry settings are encrypted
		// config values.
		if (this.hasPasswordExpired()) {
			throw new DataVaultException("Password has expired.", 57);
		}				
	}
	
	private void  checkUnlocked() {
		if (this.isLocked()) {
			throw new DataVaultException("Vault is locked", 8);
		}
	}
	
	/**
	 * Zeroes the caller's array in place, so a caller must not reuse an array after passing it to
	 * createDataVault, modifyPassword or a successful internalUnlock.
	 */
	private void  cleanPassword(char[] password) {		
		
		if (password != null)
		{
			for (int i = 0; i < password.length; i++)
			{
				password[i] = 0;
			}			
		}		
	}
	
	/**
	 * Writes a fresh vault: random saltK, saltV and ivKey, then keys derived from them. ivKey and
	 * the keys must exist before setConfigLong, which encrypts config names with them.
	 * VersionNumber is what later unlocks test for, and the marker blob shows that the keys use
	 * ITCOUNT, which disables the legacy-count fallback. Ends unlocked and zeroes the password
	 * array.
	 */
	private void createDataVault(char[] password) {
		
		byte[] tmpSalt = new byte[32];
        SecureRandom rand = new SecureRandom();
        rand.nextBytes(tmpSalt);
		this.saveSalt(tmpSalt, this.dataVaultID, true);
		byte[] tmpSaltV = new byte[32];
		rand = new SecureRandom();
        rand.nextBytes(tmpSaltV);
		this.saveSalt(tmpSaltV, this.dataVaultID, false);
		this.ivKey = new byte[16];
		rand = new SecureRandom();
        rand.nextBytes(this.ivKey);
		this.saveIVKey(this.ivKey, this.dataVaultID);
		// The retry key uses saltK, the name key uses saltK, and the value key uses saltV; a null
		// password derives both password keys from the salts alone.
		this.retryEncryptionKey = deriveEncryptionKey((this.dataVaultID + dbKeyRetry).toCharArray(), tmpSalt, ITCOUNT);
		this.valueEncryptionKey = deriveEncryptionKey(password, tmpSaltV, ITCOUNT);
		this.dbKeyEncryptionKey = deriveEncryptionKey(password, tmpSalt, ITCOUNT);
		this.defaultPasscodeUsed = (password == null);
		
		// Every vault gets VersionNumber 2; isValidDBKeyEncryptionKey relies on this row to verify
		// a name key.
		this.setConfigLong("VersionNumber", 2);
		this.setConfigLong("RetryLimit", 0);	
		
		try {
			this.setConfigBlob("KeyAKiraly", "ocsibacsi".getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new DataVaultException("Error during setting key generation value.", 2, e);
		}
		
		this.setLastPasswordResetTime();
		this.setLastUnlockTime();
		
		this.cleanPassword(password);			
	}
	
	/**
	 * Inverse of encryptDBKey, using the stored ivKey and no digest. As in decrypt, a null key
	 * ends up as code 6 because the catch wraps it.
	 */
	private byte[] decryptDBKey(byte[] encryptedValue, SecretKey encKey) {

		try {				        
	        if(encKey == null) {
				throw new DataVaultException("Vault is locked", 8);
			}
			if (encryptedValue == null)
			{
				return null;
			}							    	
	    	IvParameterSpec params = new IvParameterSpec(this.ivKey);
	    	Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    	cipher.init(Cipher.DECRYPT_MODE, encKey, params);
	    	byte[] decryptedValue = cipher.doFinal(encryptedValue);	    	
	    	return decryptedValue;		    
		}
		catch(Exception e) {
			throw new DataVaultException(e.getMessage(), 6, e);
	    }
	}
	
	/**
	 * Removes the legacy copy if one exists, then every row of the vault in the current table:
	 * salts, ivKey, config and values. No unlock is needed. Instances already open on the vault
	 * then fail checkDeleted with code 3.
	 */
	public static void deleteVault(String vaultID) {
		
		if (vaultID == null) {
			throw new DataVaultException("Invalid parameter", 4);
		}
		if(SharedDataVault.vaultExistsInLegacy(vaultID)) {
			SharedDataVaultLegacy.deleteVault(vaultID);
		}			
		synchronized (SharedDataVault.lockObject) {
			
			SharedDataVault.checkContext();
			SharedDataVault.contentResolver.delete(DATA_PROVIDER_URI, "vault_id = ?",
					new String[] { vaultID });
		}
	}
	
	/**
	 * PBKDF2 with HMAC-SHA1 producing 256 bits, used as an AES key. A null or empty password is
	 * replaced by the salt bytes cast to char, so the default passcode key depends on the salt
	 * alone. The cast sign-extends, so byte 0x80 becomes char 0xFF80. clearPassword wipes only the
	 * spec's internal copy, not the caller's array.
	 */
	private static SecretKeySpec deriveEncryptionKey(char[] password, byte[] salt, int iterationCount) {

		if(salt == null) {
			throw new IllegalArgumentException("Salt must not be null.");
		}

		SecretKeySpec derivedKey;
		SecretKey tmp;		
		
		try {
			
			char[] passwordChars = password;
			
			// without a password the salt bytes serve as the password
			if (passwordChars == null || passwordChars.length == 0) {
				passwordChars = new char[salt.length];
				for (int j=0; j<salt.length; j++) {
					passwordChars[j] = (char)salt[j];
				}
			}								
			
			PBEKeySpec spec = new PBEKeySpec(passwordChars, salt, iterationCount, 256);
			SecretKeyFactory skf = secretKeyFactory;
			tmp = skf.generateSecret(spec);
			spec.clearPassword();
		}catch (InvalidKeySpecException e) {        
			throw new DataVaultException("Key could not be generated", 0, e);
		}

		derivedKey = new SecretKeySpec(tmp.getEncoded(), "AES");		

		return derivedKey;	
	}
	
	/**
	 * Encrypts a name with the fixed ivKey and no digest. The same name and key therefore always
	 * give the same bytes, and byteArrayToHashKey turns them into the row key used in queries. A
	 * null key throws code 8 before the try.
	 */
	private byte[] encryptDBKey(byte[] value, SecretKey encKey) {
		
		if(encKey == null) {
			throw new DataVaultException("Vault is locked", 8);
		}
		if (value == null) {
			return null;
		}
		try {							
	    	IvParameterSpec params = new IvParameterSpec(this.ivKey);
	    	Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    	cipher.init(Cipher.ENCRYPT_MODE, encKey, params);
	    	byte[] encryptedValue = cipher.doFinal(value);	    	
	    	return encryptedValue;		      
		}
		catch(Exception e) {
			throw new DataVaultException(e.getMessage(), 7, e);
	    }
	}
	 
	/**
	 * Builds a random AES key by running PBKDF2 over 32 random bytes decoded as UTF-8 and a random
	 * 32-byte salt. The raw key is stored later by getExtEncryptionKey, so the derivation itself
	 * is never repeated.
	 */
	private SecretKeySpec generateExtEncryptionKey() {
		
		byte[] salt = new byte[32];
		SecureRandom rand = new SecureRandom();
        rand.nextBytes(salt);        
        
        byte[] password = new byte[32];
        rand = new SecureRandom();
		rand.nextBytes(password);
        
        SecretKeySpec derivedKey = null;
		try {
			derivedKey = deriveEncryptionKey((new String(password, "UTF-8")).toCharArray(), salt, ITCOUNT);
		} catch (UnsupportedEncodingException e) { 
			Log.e("SharedDataVault", e.getMessage(), e);
		}

		return derivedKey;	
	}
	
	/**
	 * Returns the raw blob of a config row whose item_key matches the given text exactly, with no
	 * decryption. Callers pass either a plain marker name or an already encrypted name. Returns
	 * null when no row exists.
	 */
	private byte[] getConfigBlob(String key) {
		
		synchronized (SharedDataVault.lockObject) {
			
			SharedDataVault.checkContext();
			
			Cursor cursor = null;

			try {
				cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_value" }, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { this.dataVaultID, key }, null);
				
				if (cursor.moveToFirst()) {
					
					byte[] value = cursor.getBlob(0);												    
				    return value;
				}
				else {
					
				    return null;
				}
				
			}
			finally {				
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * Booleans are stored as 1 or 0 through the long path, and any nonzero value reads as true.
	 */
	private boolean getConfigBool(String key, boolean defaultValue, boolean realUnlock) {
		
		long lValue =  this.getConfigLong(key, defaultValue ? 1 : 0, realUnlock);
		return lValue != 0;		
	}
	
	/**
	 * Reads a config number stored as encrypted decimal text and returns defaultValue when no row
	 * exists. Retry keys use the retry key for both name and value, so they work while locked.
	 * Other keys need the name and value keys even when realUnlock is false; a locked vault then
	 * throws code 8 from encryptDBKey. Text that is not a number causes a parse failure.
	 */
	private long getConfigLong(String key, long defaultValue, boolean realUnlock) {		
		
		this.checkDeleted();
		boolean isRetry = this.isRetryConfig(key);		
		
		synchronized (SharedDataVault.lockObject) {			
			
			if (realUnlock)
			{
				this.checkUnlocked();
			}
			
			// The name key must match the one used by setConfigLong, or the lookup finds no row
			// and silently returns the default.
			SecretKey usedKey = isRetry ? this.retryEncryptionKey : this.dbKeyEncryptionKey;
			byte[] encName = this.encryptDBKey(DataVault.encodeString(key), usedKey);
			String encryptedName = DataVault.byteArrayToHashKey(encName);
			
			SharedDataVault.checkContext();

			Cursor cursor = null;
			long result = defaultValue;
			
			try {
				cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_value" }, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { this.dataVaultID, encryptedName }, null);
				
				if (cursor.moveToFirst()) {
					
					byte[] encryptedValue = cursor.getBlob(0);

					byte[] decryptedValue = this.decrypt(encryptedValue, isRetry ? this.retryEncryptionKey : this.valueEncryptionKey);
					
					if (decryptedValue != null)
					{
						try
						{
							result = Long.parseLong(new String(decryptedValue, "UTF-8"));							
						}
						catch(UnsupportedEncodingException e) {
							throw new DataVaultException("Error during config data conversion.", 2, e);
						}
					}							    					    
				}
				
			}
			finally {				
				if (cursor != null) {
					cursor.close();
				}
			}
			
			return result;
		}
	}
	
	/**
	 * Loads the raw key bytes stored as the ordinary value EXTERNALKEY, or creates and stores them
	 * on first use, then caches the key on the instance. Loading or creating needs an unlocked
	 * vault because it goes through getValue and setValue. As a normal value, the key is
	 * re-encrypted on password changes and appears in getDataNames.
	 */
	private SecretKey getExtEncryptionKey() {
		
		synchronized (SharedDataVault.lockObject) {
			if(this.extEncryptionKey == null) {
				byte[] encryptedKey = this.getValue(DBKEY_EXTERNALKEY);
				if(encryptedKey == null) {
					this.extEncryptionKey = generateExtEncryptionKey();
					this.setValue(DBKEY_EXTERNALKEY, this.extEncryptionKey.getEncoded());
				}
				else {
					this.extEncryptionKey = new SecretKeySpec(encryptedKey, 0, encryptedKey.length, "AES");
				}			
			}		
		}
		
		return this.extEncryptionKey;
	}
	
	private int getRetryCount() {		
		
		// Read with the retry key, so it works while locked and a failed unlock can still
		// increment it.
		return (int)this.getConfigLong("RetryCount", 0, false);			
	}	
	
	public static SharedDataVault getVault(String name) {		
		
		// Opens an existing vault without unlocking it; unlock must be called before values can be
		// read.
		return new SharedDataVault(name, false, null);		
	}
	
	private int getVersionNumber() {
					
		// Requires an unlocked vault. It returns 1 when the row is missing, while createDataVault
		// writes 2.
		return (int)this.getConfigLong("VersionNumber", 1, true);
	}
	
	/**
	 * PasswordTimeout is in days and 0 disables expiry. For 30 days the limit is 30 × 24 × 60 × 60
	 * × 1000 = 2,592,000,000 ms; the 24L keeps the product in long arithmetic so large day counts
	 * do not overflow int. A reset time in the future locks the vault and counts as expired.
	 */
	private boolean hasPasswordExpired() {
		
		int passwordTimeout = (int)this.getConfigLong("PasswordTimeout", 0, false);
		
		if (passwordTimeout > 0) {
			final long now = new Date().getTime();
			final long last = this.getConfigLong("LastPasswordResetTime", 0, false);
			
			if (last > now)
			{
				this.lock();				
				return true;
			}

			if (now - last > passwordTimeout * 24L * 60 * 60 * 1000) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * LockTimeout is in seconds and 0 disables it; 300 gives a window of 300,000 ms after
	 * LastUnlockTime. A timestamp in the future is treated as elapsed, and both cases lock the
	 * vault.
	 */
	private boolean hasTimeoutElapsed() {
		
		int lockTimeout = (int)this.getConfigLong("LockTimeout", 0, false);
		
		if (lockTimeout > 0) {
			final long now = new Date().getTime();
			final long last = this.getConfigLong("LastUnlockTime", 0, false);
			
			if (last > now)
			{
				this.lock();				
				return true;
			}

			if (now - last > lockTimeout * 1000L) {
				this.lock();				
				return true;
			}
		}

		return false;
	}

	/**
	 * Must be called before any other use, with a context that stays valid; it sets the static
	 * resolver for every instance and also initializes the legacy vault class.
	 */
	public static void init(Context context) {
		
		if (context == null)
		{
			throw new DataVaultException("Invalid parameter", 4);
		}
		
        synchronized (SharedDataVault.lockObject) {
        	
        	SharedDataVault.context = context;
        	SharedDataVault.contentResolver = context.getContentResolver();        	        
        }
        
		SharedDataVaultLegacy.init(context);		
	}
	
	/**
	 * Builds a policy from config with defaults that allow everything: default password allowed,
	 * every rule off, and limits at 0. realUnlock false skips the unlocked check, but the
	 * non-retry reads still need the keys, which internalUnlock sets before it checks the policy.
	 */
	private DVPasswordPolicy internalGetPasswordPolicy(boolean realUnlock) {
				
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			if (realUnlock)
			{
				this.checkUnlocked();		
			}
			
			DVPasswordPolicy passwordPolicy = new DVPasswordPolicy();
			
			passwordPolicy.setIsDefaultPasswordAllowed(this.getConfigBool("DefaultPasswordAllowed", true, false));
			passwordPolicy.setMinLength((int)this.getConfigLong("MinLength", 0, false));
			passwordPolicy.setHasDigits(this.getConfigBool("HasDigits", false, false));
			passwordPolicy.setHasUpper(this.getConfigBool("HasUpper", false, false));
			passwordPolicy.setHasLower(this.getConfigBool("HasLower", false, false));
			passwordPolicy.setHasSpecial(this.getConfigBool("HasSpecial", false, false));
			passwordPolicy.setExpirationDays((int)this.getConfigLong("PasswordTimeout", 0, false));
			passwordPolicy.setMinUniqueChars((int)this.getConfigLong("MinUniqueChars", 0, false));
			passwordPolicy.setLockTimeout((int)this.getConfigLong("LockTimeout", 0, false));			
			passwordPolicy.setRetryLimit((int)this.getConfigLong("RetryLimit", 0, false));
			
			return passwordPolicy;
		}
	}
	
	/**
	 * Looks up a value by its encrypted name and decrypts it, returning null when no row exists.
	 * expectedType is 2 for strings and 3 for byte values. A stored type of 0 or a request for 0
	 * skips the type check. A mismatch throws code 12, and only when VersionNumber is above 1.
	 */
	private byte[] internalGetValue(String name, int expectedType) {
			
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			this.checkUnlocked();
			
			if(name == null || name.length() == 0) {
				throw new DataVaultException("Name argument may not be empty or null", 4);
			}
			// An unlocked vault is already guaranteed here, so the name key is non-null.
			byte[] encName = this.encryptDBKey(DataVault.encodeString(name), this.dbKeyEncryptionKey);
			String encryptedName = DataVault.byteArrayToHashKey(encName);
			
			SharedDataVault.checkContext();

			Cursor cursor = null;

			try {
				cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_value", "is_config" }, "vault_id = ? and item_key = ? and is_config <> 1",
					new String[] { this.dataVaultID, encryptedName }, null);
				
				if (cursor.moveToFirst()) {
					
					byte[] encryptedValue = cursor.getBlob(0);					
					if (encryptedValue != null && this.getVersionNumber() > 1) {							
						int isConfig = cursor.getInt(1);
						
						// a stored type that differs from the requested one is rejected
						if(expectedType != 0 && isConfig != 0 && expectedType != isConfig) {
							throw new DataVaultException("Name argument may not be empty or null", 12);
						}
					}					
					byte[] decryptedValue = this.decrypt(encryptedValue, this.valueEncryptionKey);
					
					return decryptedValue;
				}
				
			}
			finally {
				
				if (cursor != null) {
					cursor.close();
				}
			}
			
			return null;
		}
	}
	
	/**
	 * Writes a value under its encrypted name, deleting the row when value is null. It tries an
	 * update first and inserts only when no row changed. encodingType is written only on insert,
	 * so overwriting an existing name keeps its original type code.
	 */
	private void internalSetValue(String name, byte[] value, int encodingType) {
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			this.checkUnlocked();
			
			if (name == null || name.length() == 0) {
				throw new DataVaultException("Name argument may not be empty or null", 4);
			}
			byte[] encName = this.encryptDBKey(DataVault.encodeString(name), this.dbKeyEncryptionKey);
			String encryptedName = DataVault.byteArrayToHashKey(encName);

			SharedDataVault.checkContext();

			// Deleting a name that does not exist is not an error.
			if (value == null) {
				SharedDataVault.contentResolver.delete(DATA_PROVIDER_URI, "vault_id = ? and item_key = ? and is_config <> 1",
					new String[] { this.dataVaultID, encryptedName });
			}
			else {
				
				byte[] encryptedValue = this.encrypt(value, this.valueEncryptionKey);

				ContentValues newValues = new ContentValues();
				newValues.put("item_value", encryptedValue);
				int rowCount = SharedDataVault.contentResolver.update(DATA_PROVIDER_URI, newValues, "vault_id = ? and item_key = ? and is_config <> 1",
						new String[] { this.dataVaultID, encryptedName });

				if (rowCount == 0) {
					ContentValues cValues = new ContentValues();
					cValues.put("vault_id", this.dataVaultID);
					cValues.put("item_key", encryptedName);
					cValues.put("is_config", encodingType);
					cValues.put("item_value", encryptedValue);
					Uri insertedUri = SharedDataVault.contentResolver.insert(DATA_PROVIDER_URI, cValues);
					// parseId returns -1 when the returned URI ends in anything other than a
					// number, which is treated as a failed insert with code 7.
					long insertedID = ContentUris.parseId(insertedUri);
					if(insertedID == -1) {
						throw new DataVaultException("Error inserting row into DB", 7);
					}
				}
			}
		}		
	}
	
	/**
	 * Derives both keys from the password and verifies the name key by finding the VersionNumber
	 * row under it. A mismatch is retried with the legacy iteration count when no marker exists
	 * yet. On a wrong password the keys are cleared and RetryCount goes up. Once a positive
	 * RetryLimit is exceeded, the whole vault is deleted. With limit 3, failures 1 to 3 are
	 * counted and the fourth deletes it. Only the name key is verified; the value key is assumed
	 * to match.
	 */
	private void internalUnlock(char[] password, boolean checkPasswordPolicy) {	
		
		this.checkDeleted();
		
		byte[] tmpSaltK = SharedDataVault.loadSalt(this.dataVaultID, true);
		byte[] tmpSaltV = SharedDataVault.loadSalt(this.dataVaultID, false);
		   
		// A missing saltK means the vault has no current-format data, which is reported as code 4
		// and does not count as a retry.
		if (tmpSaltK == null) {
			throw new DataVaultException("Invalid Credentials", 4);
		}
		   		
		this.dbKeyEncryptionKey = deriveEncryptionKey(password, tmpSaltK, ITCOUNT);		    
	    this.valueEncryptionKey = deriveEncryptionKey(password, tmpSaltV, ITCOUNT);
   	    boolean invalidCreds = !this.isValidDBKeyEncryptionKey(this.dbKeyEncryptionKey);
   	    if(invalidCreds && this.getConfigBlob("KeyAKiraly") == null) {
   	    	// data written with the legacy iteration count is moved to the current keys
   	    	SecretKey tmpDBKeyEncryptionKey = deriveEncryptionKey(password, tmpSaltK, ITCOUNT_LEGACY);		    
   	    	if(this.isValidDBKeyEncryptionKey(tmpDBKeyEncryptionKey)) {
   	    		invalidCreds = false;
   	    		SecretKey tmpValueEncryptionKey = deriveEncryptionKey(password, tmpSaltV, ITCOUNT_LEGACY);
   	    		// Moves every row from keys with the old count to the current keys, leaving the
   	    		// vault unlocked under ITCOUNT.
   	    		this.reEncryptDB(tmpDBKeyEncryptionKey, tmpValueEncryptionKey, this.dbKeyEncryptionKey, this.valueEncryptionKey);
   	    	}
   	    }
	    if(invalidCreds) {
	    	this.dbKeyEncryptionKey = null;
	    	this.valueEncryptionKey = null;
	    	int retryLimit = (int)this.getConfigLong("RetryLimit", 0, false);
	        int retryCount = this.getRetryCount() + 1;
	        
	        // The count is checked before it is stored, so a deleted vault's counter is never
	        // written.
	        if (retryLimit > 0 && retryCount > retryLimit) {
	            SharedDataVault.deleteVault(this.dataVaultID);
	        } else {
	            this.setRetryCount(retryCount);
	        }
	        
	        throw new DataVaultException("Invalid Credentials", 5);
	    }	    	    	    

	    // Setting the marker after the first successful unlock stops later unlocks from trying the
	    // legacy count.
	    byte[] aKiraly = this.getConfigBlob("KeyAKiraly");
	    if(aKiraly == null) {
	    	// for backward compatibility
		    try {
		    	this.setConfigBlob("KeyAKiraly", "ocsibacsi".getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new DataVaultException("Error during setting key generation value.", 2, e);
			}
	    }	    
	    this.defaultPasscodeUsed = (password == null);
		
		// The expiry and policy checks run only after the keys are set, because both read
		// encrypted config.
		try {
	
			if (checkPasswordPolicy)
			{
				this.checkPasswordExpiration();
				this.checkPasswordCompatibility(password, false);
			}
		} catch (DataVaultException e) {
				
			// The password was correct, so the retry count is reset even though policy or expiry
			// refuses the unlock and the vault is locked again.
			this.setRetryCount(0);
			this.valueEncryptionKey = null;
			this.dbKeyEncryptionKey = null;
			this.defaultPasscodeUsed = false;
			
			throw e;
		}
		   		
		// A successful unlock clears the failure count and restarts the lock-timeout window.
		this.setRetryCount(0);				
	    this.setLastUnlockTime();
	    this.cleanPassword(password);	    	    
	}	
		
	/**
	 * Reports whether the provider's package is installed, using the package manager lookup;
	 * NameNotFoundException means it is not.
	 */
	public static boolean isContentProviderInstalled(Context context) {
		
		boolean isInstalled = false;
		synchronized(SharedDataVault.lockObject) {
			try {
				context.getPackageManager().getPackageInfo("com.sybase.dataprovider", 0);
				isInstalled = true;
			} catch (PackageManager.NameNotFoundException e) {
				isInstalled = false;
			}
		}
		
		return isInstalled;
	}
	
	private boolean isRetryConfig(String key) {
		
		 // Only these two keys use the retry key; every other config key uses the password-derived
		 // keys.
		 return (key.equals("RetryCount") || key.equals("RetryLimit"));
	}
	
	/**
	 * Checks whether a RetryLimit row exists under the current retry key. false means the retry
	 * settings were written under the legacy iteration count, or were never written.
	 */
	private boolean isRetryLimitKey()
	{
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {			
			
			byte[] encName = this.encryptDBKey(DataVault.encodeString("RetryLimit"), this.retryEncryptionKey);
			String encryptedName = DataVault.byteArrayToHashKey(encName);
			
			SharedDataVault.checkContext();

			Cursor cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_value" }, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { this.dataVaultID, encryptedName }, null);

			try {
				return cursor.moveToFirst();				
			}
			finally {			
				cursor.close();
			}			
		}
	}
	
	/**
	 * Verifies a name key by encrypting "VersionNumber" with it and checking that the resulting
	 * row exists; any other key yields a name with no row. A null key throws code 8 from
	 * encryptDBKey.
	 */
	private boolean isValidDBKeyEncryptionKey(SecretKey encKey){
		
		synchronized (SharedDataVault.lockObject) {
			
			byte[] encName = this.encryptDBKey(DataVault.encodeString("VersionNumber"), encKey);
			String encryptedName = DataVault.byteArrayToHashKey(encName);
					
			Cursor cursor = null;
	
			try {
				cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_value" }, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { this.dataVaultID, encryptedName }, null);
				
				return cursor.moveToFirst();
			}
			finally {				
				if (cursor != null) {
					cursor.close();
				}
			}			
		}
	}
	
	/**
	 * Prepares an opened vault while it is still locked: it loads ivKey and derives the retry key
	 * from saltK. When RetryLimit is absent under that key, the values are read under the
	 * legacy-count key and rewritten under the current one. The vault stays locked because the
	 * password keys are not derived here.
	 */
	private void loadDataVault() {
		
		this.ivKey = SharedDataVault.loadIVKey(this.dataVaultID);
		byte[] saltK = SharedDataVault.loadSalt(this.dataVaultID, true);								
		this.retryEncryptionKey = deriveEncryptionKey((this.dataVaultID + SharedDataVault.dbKeyRetry).toCharArray(), saltK, ITCOUNT);
		if(!this.isRetryLimitKey()) {
			// for backward compatibility
			SecretKey tmpRetryEncryptionKey = this.retryEncryptionKey; 
			// The legacy retry key is swapped in only for the two reads and restored before
			// writing, so the copies land under the current key.
			this.retryEncryptionKey = deriveEncryptionKey((this.dataVaultID + SharedDataVault.dbKeyRetry).toCharArray(), saltK, ITCOUNT_LEGACY);
			int retryLimit = this.getRetryLimit();
			int retryCount = this.getRetryCount();
			this.retryEncryptionKey = tmpRetryEncryptionKey;
			this.setConfigLong("RetryCount", retryCount);
			this.setConfigLong("RetryLimit", retryLimit);
		}				
	}
	
	/**
	 * Reads the unencrypted ivKey row and returns null when it is missing.
	 */
	private static byte[] loadIVKey(String vaultID) {
		
		if ( vaultID == null) {
			throw new DataVaultException("Invalid parameter", 4);
		}
		String name = "ivKey";
		
		synchronized (SharedDataVault.lockObject) {
			
			SharedDataVault.checkContext();
			
			Cursor cursor = null;

			try {
				cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_value" }, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { vaultID, name }, null);
				
				if (cursor.moveToFirst()) {
					
					int columnIndex = cursor.getColumnIndex("item_value");   
					byte[] value = cursor.getBlob(columnIndex);												    
				    return value;
				}
				else {
					
				    return null;
				}
				
			}
			finally {				
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * Reads the unencrypted saltK (true) or saltV (false) row and returns null when it is missing.
	 * saltK feeds the name and retry keys, and saltV feeds the value key.
	 */
	private static byte[] loadSalt(String vaultID, boolean key) {
		
		if ( vaultID == null) {
			throw new DataVaultException("Invalid parameter", 4);
		}
		String name = key ? "saltK" : "saltV";
		
		synchronized (SharedDataVault.lockObject) {
			
			SharedDataVault.checkContext();
			
			Cursor cursor = null;

			try {
				cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_value" }, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { vaultID, name }, null);
				
				if (cursor.moveToFirst()) {
					
					int columnIndex = cursor.getColumnIndex("item_value");   
					byte[] value = cursor.getBlob(columnIndex);												    
				    return value;
				}
				else {
					
				    return null;
				}
				
			}
			finally {				
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Moves a legacy vault into the current format. Records are fetched before the legacy vault is
	 * deleted, because deletion makes them unreachable. createDataVault then builds fresh salts
	 * and keys under the given password and zeroes that array. Types 0, 2 and 3 become values.
	 * Type 1 becomes a known config number parsed from its decimal text. Records of any other type
	 * are dropped.
	 */
	private void migrateData(char[] password) {
		
		List<DataRecord> dataRecords = this.legacyVault.getDataRecords();		
		
		this.legacyVault = null;
		SharedDataVaultLegacy.deleteVault(this.dataVaultID);		
		this.createDataVault(password);
				
		for (DataRecord record : dataRecords) {
			
			int type = record.getType();
			
			if (type == 0 || type == 2 || type == 3) {
				// internalSetValue runs the unlocked check, which passes because createDataVault
				// has just set the keys.
				this.internalSetValue(record.getKey(), record.getValue(), type);				
			}
			else if (type == 1)
			{
				if (!LONG_CONF_KEYS.contains(record.getKey()) &&
						!BOOLEAN_CONF_KEYS.contains(record.getKey()) &&
						!RETRY_CONF_KEYS.contains(record.getKey())) {
					Log.w("MIGRATION", "Unknown config key: " + record.getKey());
					continue;
				}
				
				try
				{
					this.setConfigLong(record.getKey(), Long.parseLong(new String(record.getValue(), "UTF-8")));
				}
				catch (UnsupportedEncodingException e)
				{
					throw new DataVaultException("Error during migration of config data.", 13, e);
				}
			}
		}		
	}
	
	/**
	 * Moves one config value from old keys to new. The encrypted name is used directly as the row
	 * key for getConfigBlob and setConfigBlob. The old row's value is emptied first, then the
	 * value is decrypted, re-encrypted and written under the name produced by the new name key.
	 * When the old value is null nothing further is stored.
	 */
	private void reEncryptConfigValue(String key, SecretKey oldDBKeyEncryptionKey, SecretKey oldEncryptionKey, SecretKey newDBKeyEncryptionKey, SecretKey newEncryptionKey) {		
	
		byte[] encName = this.encryptDBKey(DataVault.encodeString(key), oldDBKeyEncryptionKey);
		String encryptedName = DataVault.byteArrayToHashKey(encName);
		byte[] encryptedValue = this.getConfigBlob(encryptedName);
		this.setConfigBlob(encryptedName, null);
		
		if (encryptedValue != null)
    	{
    		byte[] decryptedValue = this.decrypt(encryptedValue, oldEncryptionKey);
    		encryptedValue = this.encrypt(decryptedValue, newEncryptionKey);
    		
    		encName = this.encryptDBKey(DataVault.encodeString(key), newDBKeyEncryptionKey);
    		encryptedName = DataVault.byteArrayToHashKey(encName);
    		
    		this.setConfigBlob(encryptedName, encryptedValue);
    	}		
	}

	/**
	 * Re-encrypts every data row and the known config rows from the old key pair to the new one.
	 * Row keys are collected before any change, so rows inserted during the loop are not visited
	 * again. Each row is decrypted by name, deleted, and re-inserted under its new encrypted name
	 * with the same type code. The instance keys stay as they were, and the caller decides when to
	 * adopt the new ones.
	 */
	private void reEncryptDB(SecretKey oldDBKeyEncryptionKey, SecretKey oldEncryptionKey, SecretKey newDBKeyEncryptionKey, SecretKey newEncryptionKey) {
		
		ArrayList<String> encryptedNames = new ArrayList<String>();
		Cursor cursor = null;

		try {
			cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_key" },
					"vault_id = ? and is_config <> 1",
					new String[] { this.dataVaultID }, null);

			for (boolean foundRecord = cursor.moveToFirst(); foundRecord; foundRecord = cursor.moveToNext()) {
				encryptedNames.add(cursor.getString(0));
			}
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		for (int i = 0; i < encryptedNames.size(); i++) {

			String encryptedName = encryptedNames.get(i);
			byte[] encName = DataVault.hashKeyToByteArray(encryptedName);
			byte[] decryptedName = this.decryptDBKey(encName, oldDBKeyEncryptionKey);
			String name = DataVault.decodeString(decryptedName);

			byte[] encryptedValue = null;
			Integer type = 0;
			Cursor recordCursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_value", "is_config" },
					"vault_id = ? and item_key = ? and is_config <> 1",
					new String[] { this.dataVaultID, encryptedName }, null);

			try {
				if (recordCursor.moveToFirst()) {
					encryptedValue = recordCursor.getBlob(0);
					type = recordCursor.getInt(1);
				}

			}
			finally {
				recordCursor.close();
			}

			// The old row is removed before the new one is inserted, and the delete at the new
			// name below clears any row already there, so each name ends with a single row.
			SharedDataVault.contentResolver.delete(DATA_PROVIDER_URI, "vault_id = ? and item_key = ? and is_config <> 1",
					new String[] { this.dataVaultID, encryptedName });

			if (encryptedValue != null) {
				encName = this.encryptDBKey(DataVault.encodeString(name), newDBKeyEncryptionKey);
				encryptedName = DataVault.byteArrayToHashKey(encName);
				byte[] decryptedValue = this.decrypt(encryptedValue, oldEncryptionKey);
				encryptedValue = this.encrypt(decryptedValue, newEncryptionKey);

				SharedDataVault.contentResolver.delete(DATA_PROVIDER_URI, "vault_id = ? and item_key = ? and is_config <> 1",
						new String[] { this.dataVaultID, encryptedName });

				ContentValues cValues = new ContentValues();
				cValues.put("item_value", encryptedValue);
				cValues.put("vault_id", this.dataVaultID);
				cValues.put("item_key", encryptedName);
				cValues.put("is_config", type);
				Uri insertedUri = SharedDataVault.contentResolver.insert(DATA_PROVIDER_URI, cValues);
				long insertedID = ContentUris.parseId(insertedUri);
				if (insertedID == -1) {
					throw new DataVaultException("Error inserting row into DB", 7);
				}
			}
		}

		// These are exactly the thirteen keys of LONG_CONF_KEYS and BOOLEAN_CONF_KEYS. The retry
		// keys are not listed because they use the retry key, not the password keys.
		reEncryptConfigValue("LastUnlockTime", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("LockTimeout", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("PasswordTimeout", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("LastPasswordResetTime", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("VersionNumber", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("PasswordPolicyEnabled", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("DefaultPasswordAllowed", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("MinLength", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("HasDigits", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("HasUpper", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("HasLower", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("HasSpecial", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);
		reEncryptConfigValue("MinUniqueChars", oldDBKeyEncryptionKey, oldEncryptionKey, newDBKeyEncryptionKey, newEncryptionKey);

		// setLastUnlockTime and setLastPasswordResetTime use the instance keys, so the new keys
		// are swapped in just for these writes and restored in finally even if a write throws.
		SecretKey curDBKeyEncryptionKey = this.dbKeyEncryptionKey;
		SecretKey curValueEncryptionKey = this.valueEncryptionKey;
		this.dbKeyEncryptionKey = newDBKeyEncryptionKey;
		this.valueEncryptionKey = newEncryptionKey;
		try {
			this.setLastUnlockTime();
			this.setLastPasswordResetTime();
		} finally {
			this.dbKeyEncryptionKey = curDBKeyEncryptionKey;
			this.valueEncryptionKey = curValueEncryptionKey;
		}
	}
	
	/**
	 * Upserts the plain ivKey row; the value is stored unencrypted because it is needed before any
	 * key exists.
	 */
	private void saveIVKey(byte[] key, String vaultID) {
		
		String name = "ivKey";
		
		synchronized (SharedDataVault.lockObject) {
			SharedDataVault.checkContext();
			
			ContentValues newValues = new ContentValues();
			newValues.put("item_value", key);			
			int rowCount = SharedDataVault.contentResolver.update(DATA_PROVIDER_URI, newValues, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { vaultID, name });
			
			if (rowCount == 0) {
				ContentValues cValues = new ContentValues();
				cValues.put("vault_id", vaultID);
				cValues.put("item_key", name);
				cValues.put("is_config", 1);
				cValues.put("item_value", key);
				SharedDataVault.contentResolver.insert(DATA_PROVIDER_URI, cValues);					
			}
		}
	}
	
	/**
	 * Upserts a salt row in plain form under "saltK" or "saltV"; an update that changes no row
	 * falls back to an insert.
	 */
	private void saveSalt(byte[] salt, String vaultID, boolean key) {
		
		String name = key ? "saltK" : "saltV";
		
		synchronized (SharedDataVault.lockObject) {
			SharedDataVault.checkContext();
			
			ContentValues newValues = new ContentValues();
			newValues.put("item_value", salt);			
			int rowCount = SharedDataVault.contentResolver.update(DATA_PROVIDER_URI, newValues, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { vaultID, name });
			
			if (rowCount == 0) {
				ContentValues cValues = new ContentValues();
				cValues.put("vault_id", vaultID);
				cValues.put("item_key", name);
				cValues.put("is_config", 1);
				cValues.put("item_value", salt);
				SharedDataVault.contentResolver.insert(DATA_PROVIDER_URI, cValues);					
			}
		}
	}
	
	/**
	 * Upserts a config blob with item_key exactly as given and no encryption; a null value stores
	 * an empty row.
	 */
	private void setConfigBlob(String key, byte[] value) {
		
		synchronized (SharedDataVault.lockObject) {
			
			SharedDataVault.checkContext();
			
			ContentValues newValues = new ContentValues();
			newValues.put("item_value", value);
			int rowCount = SharedDataVault.contentResolver.update(DATA_PROVIDER_URI, newValues, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { this.dataVaultID, key });

			if (rowCount == 0) {
				ContentValues cValues = new ContentValues();
				cValues.put("vault_id", this.dataVaultID);
				cValues.put("item_key", key);
				cValues.put("is_config", 1);
				cValues.put("item_value", value);
				SharedDataVault.contentResolver.insert(DATA_PROVIDER_URI, cValues);					
			}
		}
	}
	
	private void setConfigBool(String key, boolean value) {
		
		this.setConfigLong(key, value ? 1 : 0);		
	}
	
	/**
	 * Stores a number as UTF-8 decimal text, encrypted with its digest, under the encrypted key
	 * name; 300 becomes "300", then 3 + 64 = 67 bytes, padded to 80, plus the IV = 96 bytes. No
	 * unlock check is made, but a null name key throws code 8. Retry keys use the retry key for
	 * both parts.
	 */
	private void setConfigLong(String key, long value) {
		
		boolean isRetry = this.isRetryConfig(key);
		
		synchronized (SharedDataVault.lockObject) {
			SecretKey usedKey = isRetry ? this.retryEncryptionKey : this.dbKeyEncryptionKey;
			byte[] encName = this.encryptDBKey(DataVault.encodeString(key), usedKey);
			String encryptedName = DataVault.byteArrayToHashKey(encName);
			
			SharedDataVault.checkContext();

			byte[] encryptedValue = null;

			ContentValues valuesCV = new ContentValues();
			
			SecretKey valueKey = isRetry ? this.retryEncryptionKey : this.valueEncryptionKey;
			
			try {
				encryptedValue = this.encrypt(Long.toString(value).getBytes("UTF-8"), valueKey);
				valuesCV.put("item_value", encryptedValue);
			}
			catch (UnsupportedEncodingException e) {
				throw new DataVaultException("Error during setting value.", 2, e);
			}

			int rowCount = SharedDataVault.contentResolver.update(DATA_PROVIDER_URI, valuesCV, "vault_id = ? and item_key = ? and is_config = 1",
					new String[] { this.dataVaultID, encryptedName });

			if (rowCount == 0) {
				ContentValues cValues = new ContentValues();
				cValues.put("vault_id", this.dataVaultID);
				cValues.put("item_key", encryptedName);
				cValues.put("is_config", 1);
				cValues.put("item_value", encryptedValue);
				SharedDataVault.contentResolver.insert(DATA_PROVIDER_URI, cValues);					
			}
		}		
	}
	
	private void setLastPasswordResetTime() {

        // Stored in milliseconds since the epoch; hasPasswordExpired compares it against the
        // day-based timeout.
        this.setConfigLong("LastPasswordResetTime", new Date().getTime());
    }
	
	private void setLastUnlockTime() {
    	
        // The lock-timeout window in hasTimeoutElapsed is measured from this stamp.
        this.setConfigLong("LastUnlockTime", new Date().getTime());
    }
    
    private void setRetryCount(int retryCount) {    	
    	
    	this.setConfigLong("RetryCount", retryCount);
    }
	
	/**
	 * Asks the provider for the MIME type of an existence URI; a type starting with '1' means the
	 * vault exists. A null type means no provider answered, which is reported as code 100. The ID
	 * is URL-encoded so it fits one path segment; "my vault" becomes "my+vault".
	 */
	public static boolean vaultExists(String vaultID) {
		
		if ( vaultID == null)
		{
			throw new DataVaultException("Invalid parameter", 4);
		}
		
		synchronized (SharedDataVault.lockObject) {
			SharedDataVault.checkContext();
	
			String encodedVaultID = URLEncoder.encode(vaultID);			
			String uriToCall = DATA_PROVIDER_URI_STR + "/existence/" + encodedVaultID;
			String type = SharedDataVault.contentResolver.getType(Uri.parse(uriToCall));
			
			if (type == null) {
				
				throw new DataVaultException("Content provider not installed", 100);
			}
			
			boolean result = (type.charAt(0) == '1');
			return result;
		}
	}
	
	/**
	 * Same existence check against the legacy provider path, with the same code 100 when no
	 * provider answers.
	 */
	private static boolean vaultExistsInLegacy(String vaultID) {
		
		if ( vaultID == null)
		{
			throw new DataVaultException("Invalid parameter", 4);
		}
		
		synchronized (SharedDataVault.lockObject) {
			SharedDataVault.checkContext();
	
			String encodedVaultID = URLEncoder.encode(vaultID);			
			// the legacy provider path is the current one without the "/v2" suffix
			String uriToCall = DATA_PROVIDER_URI_STR.substring(0, DATA_PROVIDER_URI_STR.length() - 3) + "/existence/" + encodedVaultID;
			String type = SharedDataVault.contentResolver.getType(Uri.parse(uriToCall));
			
			if (type == null) {
				
				throw new DataVaultException("Content provider not installed", 100);
			}
			
			boolean result = (type.charAt(0) == '1');
			return result;
		}
	}
	
	/**
	 * Storing null through setValue deletes the row.
	 */
	public void deleteValue(String name) {			
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			this.checkUnlocked();
			this.setValue(name, null);
		}		
	}
	
	/**
	 * Lists every non-config row with its decrypted name and stored type code. The EXTERNALKEY
	 * entry appears once the external key has been created. A row with a null key gets an empty
	 * name. Order follows the provider's cursor.
	 */
	public DVDataName[] getDataNames() {		
		
		List<DVDataName> dataNames = new ArrayList<DVDataName>();
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {			
			
			this.checkUnlocked();
			SharedDataVault.checkContext();
			
			Cursor cursor = null;

			try {
				cursor = SharedDataVault.contentResolver.query(DATA_PROVIDER_URI, new String[] { "item_key", "is_config" }
					, "vault_id = ? and is_config <> 1",
					new String[] { this.dataVaultID }, null);
	
				for (boolean foundRecord = cursor.moveToFirst(); foundRecord; foundRecord = cursor.moveToNext()) {
					
					String encryptedName = cursor.getString(0);
					DVDataName dataName = new DVDataName();
					dataName.setName("");				
					
					if (encryptedName != null)
					{
						byte[] decryptedName = this.decryptDBKey(DataVault.hashKeyToByteArray(encryptedName), this.dbKeyEncryptionKey);					
						dataName.setName(DataVault.decodeString(decryptedName));
					}
										 						
					dataName.setType(cursor.getInt(1));					
					dataNames.add(dataName);
				}
			}
			finally {				
				if (cursor != null) {
					cursor.close();
				}
			}
		}		
		
		return dataNames.toArray(new DVDataName[0]);
	}
	
	public int getLockTimeout() {
		
		// In seconds; the read needs an unlocked vault because the value is encrypted with the
		// password keys.
		return (int)this.getConfigLong("LockTimeout", 0, true);
	}
	
	public DVPasswordPolicy getPasswordPolicy() {		
		
		return this.internalGetPasswordPolicy(true);
	}
	
	/**
	 * Works while locked, since RetryLimit uses the retry key; a legacy vault answers from its own
	 * store.
	 */
	public int getRetryLimit() {
		
		if (this.legacyVault != null) {			
			return this.legacyVault.getRetryLimit();
		}
		
		return (int)this.getConfigLong("RetryLimit", 0, false);
	}
	
	public String getString(String name) {	
		
		// Requests type 2, so a name stored as bytes with type 3 is rejected with code 12 on
		// version-2 vaults.
		return DataVault.decodeString(this.internalGetValue(name, 2));			
	}
	
	public byte[] getValue(String name) {	
		
		return this.internalGetValue(name, 3);
	}
	
	/**
	 * While unlocked, it returns the flag set at unlock. While locked, it derives the salt-only
	 * default key and checks it against the VersionNumber row, trying the legacy count when no
	 * marker exists. No password is needed. A vault without saltK returns false.
	 */
	public boolean isDefaultPasswordUsed() {		
		
		if (this.legacyVault != null) {			
			return this.legacyVault.isDefaultPasswordUsed();
		}
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			if (this.valueEncryptionKey != null)
			{
				return this.defaultPasscodeUsed;
			}
			
			byte[] tmpSaltK = SharedDataVault.loadSalt(this.dataVaultID, true);
			
			if (tmpSaltK == null)
			{
				return false;
			}
			
			SecretKey defaultEncryptionKey = deriveEncryptionKey(null, tmpSaltK, ITCOUNT);
			boolean defaultPasscodeUsed = this.isValidDBKeyEncryptionKey(defaultEncryptionKey);
			if(!defaultPasscodeUsed && this.getConfigBlob("KeyAKiraly") == null) {
				defaultEncryptionKey = deriveEncryptionKey(null, tmpSaltK, ITCOUNT_LEGACY);
				defaultPasscodeUsed = this.isValidDBKeyEncryptionKey(defaultEncryptionKey);
			}
			
			return defaultPasscodeUsed;
		}
	}
	
	/**
	 * Returns true when there is no name key. When the stored rows no longer match the held key,
	 * as after a password change from elsewhere, it clears the value key and throws code 8. An
	 * elapsed lock timeout locks the vault and returns true.
	 */
	public boolean isLocked() {		
		
		if (this.legacyVault != null) {
			
			return this.legacyVault.isLocked();
		}
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			if (this.dbKeyEncryptionKey == null)
			{
				return true;
			}
			
			if (!this.isValidDBKeyEncryptionKey(this.dbKeyEncryptionKey))
			{
				this.valueEncryptionKey = null;
				this.defaultPasscodeUsed = false;
				throw new DataVaultException("Credentials have changed. Vault is now locked.", 8);
			}
			
			if (this.hasTimeoutElapsed())
			{
				this.lock();
				return true;
			}
			
			return false;
		}
	}
	
	/**
	 * Clears the password keys so every later value operation fails with code 8; for a legacy
	 * vault it does nothing.
	 */
	public void lock() {
		
		if (this.legacyVault != null)
		{
			return;
		}
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			this.valueEncryptionKey = null;
			this.dbKeyEncryptionKey = null;
			this.defaultPasscodeUsed = false;
		}
	}
	
	/**
	 * Restamps LastUnlockTime, which restarts the lock-timeout window from now.
	 */
	public void resetLockTimeout() {
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			this.checkUnlocked();
			this.setLastUnlockTime();
		}
	}		
	
	/**
	 * Restamps LastPasswordResetTime, which restarts the password-expiry period.
	 */
	protected void resetPasswordTimeout() {
		
		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			this.checkUnlocked();
			this.setLastPasswordResetTime();
		}
	}
	
	/**
	 * Seconds; 0 disables the timeout. Negative values are rejected before anything is written.
	 */
	public void setLockTimeout(int timeout) {
		
		this.checkDeleted();
		
		if (timeout < 0) {
			throw new DataVaultException("Numeric argument may not be negative", 4);
		}
		this.checkUnlocked();
		this.setConfigLong("LockTimeout", timeout);
	}
	
	/**
	 * A null policy becomes a default one. Every numeric field is validated before the first
	 * write, so an invalid policy leaves the stored config unchanged. The vault is locked
	 * afterwards, so the next unlock checks the current password against the new rules.
	 */
	public void setPasswordPolicy(DVPasswordPolicy passwordPolicy) {		

		this.checkDeleted();
		
		synchronized (SharedDataVault.lockObject) {
			
			this.checkUnlocked();
			
			if (passwordPolicy == null)
			{
				passwordPolicy = new DVPasswordPolicy();
			}
			
			if(passwordPolicy.getMinLength() < 0) {
				throw new DataVaultException("Numeric argument may not be negative", 4);
			}
			if(passwordPolicy.getExpirationDays() < 0) {
				throw new DataVaultException("Numeric argument may not be negative", 4);
			}
			if(passwordPolicy.getMinUniqueChars() < 0) {
				throw new DataVaultException("Numeric argument may not be negative", 4);
			}
			if(passwordPolicy.getLockTimeout() < 0) {
				throw new DataVaultException("Numeric argument may not be negative", 4);
			}
			if(passwordPolicy.getRetryLimit() < 0) {
				throw new DataVaultException("Numeric argument may not be negative", 4);
			}
	
			this.setConfigBool("DefaultPasswordAllowed", passwordPolicy.getIsDefaultPasswordAllowed());
			this.setConfigLong("MinLength", passwordPolicy.getMinLength());
			this.setConfigBool("HasDigits", passwordPolicy.getHasDigits());
			this.setConfigBool("HasUpper", passwordPolicy.getHasUpper());
			this.setConfigBool("HasLower", passwordPolicy.getHasLower());
			this.setConfigBool("HasSpecial", passwordPolicy.getHasSpecial());
			this.setConfigLong("PasswordTimeout", passwordPolicy.getExpirationDays());
			this.setConfigLong("MinUniqueChars", passwordPolicy.getMinUniqueChars());		
			this.setConfigLong("LockTimeout", passwordPolicy.getLockTimeout());			
			this.setConfigLong("RetryLimit", passwordPolicy.getRetryLimit());
	
			this.lock();
		}
	}
	
	/**
	 * 0 means unlimited, because internalUnlock deletes only when the limit is positive.
	 */
	public void setRetryLimit(int retryLimit) {		
		
		this.checkDeleted();
		
		if (retryLimit < 0) {
			throw new DataVaultException("Numeric argument may not be negative", 4);
		}
		this.checkUnlocked();
		this.setConfigLong("RetryLimit", retryLimit);
	}
	
	/**
	 * Strings are stored as type 2. Type 0 is used only when the stored VersionNumber is 0 or
	 * less, since a missing row reads as 1. A null value encodes to whatever encodeString returns,
	 * and a null result deletes the row.
	 */
	public void setString(String name, String value) {		
		
		int encodingType;
		int versionNumber = this.getVersionNumber();
		byte[] valueBytes = DataVault.encodeString(value); 
		
		if (versionNumber > 0) {
			encodingType = 2;
		}else {
			encodingType = 0;
		}
		
		this.internalSetValue(name, valueBytes, encodingType);			
	}
	
	/**
	 * Byte values are stored as type 3, or 0 for a version of 0 or less; a null value deletes the
	 * named row.
	 */
	public void setValue(String name, byte[] value) {
		
		int encodingType;

		if (this.getVersionNumber() > 0) {
			encodingType = 3;
		}else {
			encodingType = 0;
		}
		
		this.internalSetValue(name, value, encodingType);
	}
}
