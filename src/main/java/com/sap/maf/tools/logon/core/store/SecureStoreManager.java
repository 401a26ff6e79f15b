/*
 * Keeps application data in one PrivateDataVault identified by vaultId, wrapping reads, writes,
 * locking, passcode changes and layout migration around it. init must run first: it sets up the
 * logger and the vault library and attaches any vault already stored under the id, after which
 * createStore builds a new vault or unlockStore opens the existing one. Every data accessor
 * demands an existing, unlocked vault and otherwise logs and throws a DataVaultException with a
 * numeric code. unlockStore also migrates older vault layouts, zeroes the lock timeout, hands a
 * stored key to the encryption helper and, once per instance, seeds the APPCID cookies.
 */
package com.sap.maf.tools.logon.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.sap.maf.tools.logon.core.LogonCore;
import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.maf.tools.logon.core.LogonCoreListener;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.tools.logon.core.reg.AppSettings;
import com.sap.maf.tools.logon.core.util.EncryptionManagerReflection;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;
import com.sybase.persistence.DataVault;
import com.sybase.persistence.DataVaultException;
import com.sybase.persistence.PrivateDataVault;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

/**
 * This class handles all the operations on the SecureStore and it's a wrapper over DataVault.
 */
public class SecureStoreManager {

    /**
     * Constants
     */
    private static final String LOG_TAG = "SECURE_STORE_MANAGER";
    private static final String MSG_NO_VAULT = "No vault is present!";

    /**
     * Passed as the salt argument in every password call on the vault, so createStore, unlockStore
     * and changeApplicationPassword all pair a passcode with this same constant.
     */
    private static final String MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT = "MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT";

    /**
     * A vault key, not a password: it holds the decimal String.hashCode of the current passcode,
     * which changeApplicationPassword compares against when the vault is already unlocked.
     * Example: passcode "abc" is stored as "96354".
     */
    private static final String MAF_INTERNAL_LOGON_MANAGER_VAULT_PW = "MAF_INTERNAL_LOGON_MANAGER_VAULT_PW";

    /**
     * Key names of an older vault layout; unlockStore copies their values to VK_ENDPOINT_USER,
     * VK_ENDPOINT_PASSWORD and VK_ENDPOINT_URL and deletes them when a vault without the current
     * version is opened.
     */
    private static final String VAULT_VARIABLE_ID_ENDPOINTURL = "VAULT_VARIABLE_ID_ENDPOINTURL";
    private static final String VAULT_VARIABLE_ID_ENDPOINTPASSWORD = "VAULT_VARIABLE_ID_ENDPOINTPASSWORD";
    private static final String VAULT_VARIABLE_ID_ENDPOINTUSER = "VAULT_VARIABLE_ID_ENDPOINTUSER";

    /**
     * Stays null when the encryption helper class cannot be loaded in init; unlockStore then skips
     * passing VK_SMP_KEY on.
     */
    private EncryptionManagerReflection cryptRef = null;

    /**
     * Set true before the restore is attempted, so an unlock where the connection id or endpoint
     * URL is missing, or the default handler is not a CookieManager, still uses up the single
     * attempt for this instance.
     */
    private volatile boolean appCidCookieRestored = false; // restore the APPCID cookies from the store on first unlock

    /**
     * Data members
     */
    private String vaultId;
    /**
     * Null until init finds an existing vault or createStore builds one; removeStore and init set
     * it back to null when the vault is deleted.
     */
    private PrivateDataVault dataVault;
    /**
     * Retry state for changeApplicationPassword: the flag lets the counter start at zero only on
     * the first call, and each failed old-passcode check adds one.
     */
    private boolean changePasscodeInitialized;
    private int changePasscodeRetryCount;

    /**
     * Version of the vault
     */
    private static final String VERSION = "1.3";

    // Logging
    private ClientLogger smpLogger;

    /**
     * Used to pass context in all the calls
     */
    private Context ctx;

    /**
     * Both cookie names carry the same stored connection id; unlockStore adds whichever of the two
     * the default cookie store lacks.
     */
    private static final String COOKIE_SMP_APPCID = "X-SMP-APPCID";
    private static final String COOKIE_SUP_APPCID = "X-SUP-APPCID";

    /**
     * Stores text as its UTF-8 bytes, so getDataFromStore decodes it back with the same charset.
     * Checks run in a fixed order: missing vault (code 3), then locked vault (code 8), then null
     * arguments (code 4); each failure is logged to MAFLogger when supportability is enabled,
     * otherwise to the client logger, before the throw.
     */
    public void addDataToStore(String key, String data) {
        if (this.dataVault != null) {
            if (this.dataVault.isLocked()) {
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.e(LOG_TAG, "Vault is locked!");
                } else {
                    smpLogger.logError("Vault is locked!");
                }
                throw new DataVaultException("Vault is locked!", 8);
            }
            // A null data value is rejected with the same "Invalid key (null)!" message and code
            // as a null key.
            if (key != null && data != null) {
                try {
                    this.dataVault.setValue(key, data.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                        MAFLogger.e(LOG_TAG, "Unsupported format!", e);
                    } else {
                        smpLogger.logError("Unsupported format!", e);
                    }
                    // The encoding failure is rethrown as a DataVaultException with code 2,
                    // keeping the original exception as its cause.
                    DataVaultException exc = new DataVaultException("Unsupported format!", 2);
                    exc.initCause(e);
                    throw exc;
                }
            } else {
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.e(LOG_TAG, "Invalid key (null)!");
                } else {
                    smpLogger.logError("Invalid key (null)!");
                }

                throw new DataVaultException("Invalid key (null)!", 4);
            }
        } else {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.e(LOG_TAG, MSG_NO_VAULT);
            } else {
                smpLogger.logError(MSG_NO_VAULT);
            }
            throw new DataVaultException(MSG_NO_VAULT, 3);
        }
    }

    /**
     * Byte variant used for serialized objects such as the persisted app settings; only the key is
     * checked, and the array is handed to the vault as given, including null. The missing-vault
     * and locked checks match the String variant.
     */
    public void addDataToStore(String key, byte[] data) {
        if (this.dataVault != null) {
            if (this.dataVault.isLocked()) {
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.e(LOG_TAG, "Vault is locked!");
                } else {
                    smpLogger.logError("Vault is locked!");
                }
                throw new DataVaultException("Vault is locked!", 8);
            }
            if (key != null) {
                this.dataVault.setValue(key, data);
            } else {
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.e(LOG_TAG, "Invalid key (null)!");
                } else {
                    smpLogger.logError("Invalid key (null)!");
                }

                throw new DataVaultException("Invalid key (null)!", 4);
            }
        } else {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.e(LOG_TAG, MSG_NO_VAULT);
            } else {
                smpLogger.logError(MSG_NO_VAULT);
            }
            throw new DataVaultException(MSG_NO_VAULT, 3);
        }
    }

    /**
     * Serializes the map with Java object serialization into an in-memory byte array. Returns null
     * on an IOException, and upgradeDVFrom12To13 then writes none of the three app settings keys.
     */
    private byte[] generateByteArray(HashMap<String, Object> valuesToStore) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);

            oos.writeObject(valuesToStore);

            return bos.toByteArray();
        } catch (IOException e) {
            e.getMessage();
        }

        return null;
    }

    /**
     * Used when the old vault is upgraded to new vault
     */
    private void upgradeDVFrom12To13() {
        // Called only from unlockStore after the vault is unlocked, which addDataToStore requires.
        // On the REST channel the settings version is marked as VERSION_V1 and a fresh download is
        // started; a LogonCoreException is only logged, so the unlock goes on.
        if (LogonCore.getInstance().getLogonContext().getChannel() == LogonCore.Channel.REST) {
            try {
                // Handle AppSettings upgrade here - force the download if they are in the old format
                addDataToStore("VK_APP_SETTINGS_VERSION", AppSettings.SETTINGS_VERSION.VERSION_V1.name());
                LogonCore.getInstance().getAppSettings().downloadAppSettings();

            } catch (LogonCoreException lce) {
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.e(LOG_TAG, "Upgrade failed! (SMP channel)");
                } else {
                    smpLogger.logError("Upgrade failed! (SMP channel)");
                }
            }
        } else {
            // Other channels get a default AppSettings in XML format, version V1, persisted as its
            // serialized settings map plus the format and version names under separate keys.
            AppSettings dsf = new AppSettings();
            dsf.settingsFormat = AppSettings.SETTINGS_INPUT_FORMAT.XML_FORMAT;
            dsf.settingsVersion = AppSettings.SETTINGS_VERSION.VERSION_V1;

            byte[] temp = generateByteArray(dsf.getSettingsForPersist());

            if (temp != null) {
                addDataToStore("VK_APP_SETTINGS", temp);
                addDataToStore("VK_APP_SETTINGS_FORMAT", dsf.settingsFormat.name());
                addDataToStore("VK_APP_SETTINGS_VERSION", dsf.settingsVersion.name());
            }
        }
    }

    /**
     * Change the passcode to the SecureStore
     */
    @SuppressWarnings("deprecation")
    public void changeApplicationPassword(String oldPwd, String newPwd) {

        // Only the first call in this instance's lifetime zeroes the retry count; later calls keep
        // counting failures.
        if (!this.changePasscodeInitialized) {
            this.changePasscodeInitialized = true;
            this.changePasscodeRetryCount = 0;
        }

        // Precondition: dataVault must be non-null, as it is dereferenced without a check here and
        // in getPwdOn. While locked, the four-argument changePassword gets both old and new
        // credentials: with a passcode on, a null newPwd switches back to the default password;
        // with none on, the default is replaced by newPwd; a null newPwd with no passcode does
        // nothing.
        if (this.dataVault.isLocked()) {
            if (newPwd == null && this.getPwdOn()) {
                this.dataVault.changePassword(oldPwd, SecureStoreManager.MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT, null, null);
            } else if (newPwd != null) {
                if (this.getPwdOn()) {
                    this.dataVault.changePassword(oldPwd, SecureStoreManager.MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT, newPwd, SecureStoreManager.MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT);
                } else {
                    this.dataVault.changePassword(null, null, newPwd, SecureStoreManager.MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT);
                }
            }
        } else {
            // While unlocked, the two-argument changePassword takes no old passcode, so the old
            // one is checked here against the stored hash: a null oldPwd or a mismatch counts one
            // failure and throws code 5. Example: old passcode "abc" passes only if the stored
            // value is "96354".
            if (this.getPwdOn()) {
                if (oldPwd == null) {
                    this.dataVault.getPasswordPolicy().getRetryLimit();
                    this.changePasscodeRetryCount++;
                    throw new DataVaultException("Invalid passcode.", 5);
                }
                if (!this.dataVault.getString(MAF_INTERNAL_LOGON_MANAGER_VAULT_PW).equals(Integer.toString(oldPwd.hashCode()))) {
                    this.dataVault.getPasswordPolicy().getRetryLimit();
                    this.changePasscodeRetryCount++;
                    throw new DataVaultException("Invalid passcode", 5);
                }
            }
            // A null newPwd returns the vault to the default password with no salt.
            if (newPwd != null) {
                this.dataVault.changePassword(newPwd, SecureStoreManager.MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT);
            } else {
                this.dataVault.changePassword(null, null);
            }
        }
        // Refreshes the stored hash after either branch so the next unlocked change checks against
        // the new passcode; when the passcode is removed, the previous hash stays in the vault.
        if (newPwd != null) {
            this.dataVault.setString(MAF_INTERNAL_LOGON_MANAGER_VAULT_PW, Integer.toString(newPwd.hashCode()));
        }
    }

    /**
     * This method is used to create a Vault.
     * @param pwd passcode or any password to protect vault(Store)
     * @param id  store id
     */
    @SuppressWarnings("deprecation")
    public void createStore(String pwd, String id) {
        // A null id is rejected with code 4 before any vault is created, leaving vaultId
        // unchanged.
        if (id != null) {
            this.vaultId = id;
        } else {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.e(LOG_TAG, "Create store was called with null id!");
            } else {
                smpLogger.logError("Create store was called with null id!");
            }
            throw new DataVaultException("Create store was called with null id!", 4);
        }

        // With a passcode, the vault is created and unlocked with that passcode and the shared
        // salt, and its hash is stored for later checks; without one, both calls use nulls and no
        // hash is stored.
        if (pwd != null) {
            this.dataVault = PrivateDataVault.createVault(id, pwd, SecureStoreManager.MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT);
            // The vault is unlocked right away so the writes below and this class's accessors,
            // which throw on a locked vault, work without a separate unlockStore call.
            this.dataVault.unlock(pwd, SecureStoreManager.MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT);
            this.dataVault.setString(MAF_INTERNAL_LOGON_MANAGER_VAULT_PW, Integer.toString(pwd.hashCode()));
        } else {
            this.dataVault = PrivateDataVault.createVault(id, null, null);
            this.dataVault.unlock(null, null);
        }

        // Marking a new vault with the current version keeps unlockStore from running any
        // migration on it.
        this.dataVault.setString("VK_VERSION", VERSION);
    }

    /**
     * Same missing and locked checks as the writers. The vault is read twice, and a missing key
     * yields null rather than an exception.
     */
    public byte[] getByteDataFromStore(String key) {
        if (this.dataVault != null) {
            if (this.dataVault.isLocked()) {
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.e(LOG_TAG, "Vault is locked!");
                } else {
                    smpLogger.logError("Vault is locked!");
                }
                throw new DataVaultException("Vault is locked!", 8);
            }
            return (this.dataVault.getValue(key) != null)
                    ? this.dataVault.getValue(key)
                    : null;
        } else {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.e(LOG_TAG, MSG_NO_VAULT);
            } else {
                smpLogger.logError(MSG_NO_VAULT);
            }
            throw new DataVaultException(MSG_NO_VAULT, 3);
        }
    }

    /**
     * Text counterpart of addDataToStore(String, String): decodes the stored bytes as UTF-8,
     * returns null for a missing key, and wraps an encoding failure as code 2 with the cause
     * attached.
     */
    public String getDataFromStore(String key) {
        if (this.dataVault != null) {
            if (this.dataVault.isLocked()) {
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.e(LOG_TAG, "Vault is locked!");
                } else {
                    smpLogger.logError("Vault is locked!");
                }
                throw new DataVaultException("Vault is locked!", 8);
            }
            try {
                return (this.dataVault.getValue(key) != null)
                        ? new String(this.dataVault.getValue(key), "UTF-8")
                        : null;
            } catch (UnsupportedEncodingException e) {
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.e(LOG_TAG, "Unsupported format!", e);
                } else {
                    smpLogger.logError("Unsupported format!", e);
                }
                DataVaultException exc = new DataVaultException("Unsupported format!", 2);
                exc.initCause(e);
                throw exc;
            }
        } else {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.e(LOG_TAG, MSG_NO_VAULT);
            } else {
                smpLogger.logError(MSG_NO_VAULT);
            }
            throw new DataVaultException(MSG_NO_VAULT, 3);
        }
    }

    /**
     * Method for getting status if password protection is on.
     * @return true if the password is turned on
     */
    public boolean getPwdOn() {
        // Decides whether the unlock and change-password calls pass the passcode and salt or the
        // default credentials. Has no null check, so a vault must exist.
        return !this.dataVault.isDefaultPasswordUsed();
    }

    /**
     * This method is used to get set password policy.
     * @return Password policy instance.
     */
    public DataVault.DVPasswordPolicy getSecureStorePasswordPolicy() {
        // Throws code 3 when there is no vault, while the setter below silently does nothing in
        // that case.
        if (this.dataVault != null) {
            return this.dataVault.getPasswordPolicy();
        } else {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.e(LOG_TAG, MSG_NO_VAULT);
            } else {
                smpLogger.logError(MSG_NO_VAULT);
            }
            throw new DataVaultException(MSG_NO_VAULT, 3);
        }
    }

    /**
     * Initializes the Secure Storage manager
     */
    public void init(Context context, String id) {
        // The logger is created before anything else because every error path of this class falls
        // back to it when supportability is off.
        smpLogger = Supportability.getInstance().getClientLogger(context, "com.sap.smp.logoncore");
        PrivateDataVault.init(context);

        if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            MAFLogger.i(LOG_TAG, "DataVault initialization successfully finished");
        } else {
            smpLogger.logInfo("DataVault initialization successfully finished");
        }

        // Attaches an existing vault for id. Otherwise a vault still held from an earlier id is
        // deleted under that earlier vaultId and the reference cleared.
        if (PrivateDataVault.vaultExists(id)) {
            this.dataVault = PrivateDataVault.getVault(id);
        } else {
            if (this.dataVault != null) {
                if (this.vaultId != null) {
                    PrivateDataVault.deleteVault(this.vaultId);
                }
                this.dataVault = null;
            }
        }

        // Both are assigned after the vault lookup because the branch above still needs the
        // previous vaultId.
        this.ctx = context;
        this.vaultId = id;

        // The helper is loaded by reflection; a missing class only disables offline caching. On
        // that or an instantiation or access failure, which is just logged, cryptRef keeps its
        // previous value, null on the first init.
        try {
            this.cryptRef = new EncryptionManagerReflection();
        } catch (ClassNotFoundException cnfe) {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.i(LOG_TAG, "EncryptionKeyManager not found, offline caching disabled");
            } else {
                smpLogger.logInfo("EncryptionKeyManager not found, offline caching disabled");
            }
            return;
        } catch (InstantiationException|IllegalAccessException ex) {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.e(LOG_TAG, ex.getLocalizedMessage());
            } else {
                smpLogger.logError(ex.getLocalizedMessage());
            }
        }
    }

    /**
     * This method is used to check if there is a store
     * @return TRUE if there is a store and FALSE otherwise
     */
    public boolean isStoreAvailable() {
        // Checks the vault on disk under vaultId rather than the in-memory reference. When the
        // vault is gone but a reference is still held, removeStore is called, which deletes and
        // clears fields only if the vault still exists and otherwise just logs a warning.
        if (PrivateDataVault.vaultExists(this.vaultId)) {
            return true;
        } else {
            if (this.dataVault != null) {
                this.removeStore();
            }
            return false;
        }
    }

    /**
     * This method is used to check if vault is open and we have access
     * @return TRUE if vault is open and we have access, FALSE otherwise
     */
    public boolean isStoreOpen() {
        // Open means a vault reference exists and reports itself unlocked; unlike
        // isStoreAvailable, nothing on disk is checked.
        return this.dataVault != null && !this.dataVault.isLocked();
    }

    /**
     * Locks the Secure Storage
     */
    public void lockStore() {
        // Does nothing when there is no vault or it is already locked, so it can be called
        // repeatedly.
        if (this.dataVault != null && !this.dataVault.isLocked()) {
            this.dataVault.lock();
        }
    }

    /**
     * This method is used to remove vault(store).
     * This method doesn't throws an exception if vault is not present.
     */
    public void removeStore() {
        // Only a vault that exists under a non-null vaultId is deleted, and only then are
        // dataVault and vaultId cleared; otherwise a warning is logged and the fields stay as they
        // were.
        String consoleMessage;
        if (this.vaultId != null) {
            if (PrivateDataVault.vaultExists(this.vaultId)) {
                PrivateDataVault.deleteVault(this.vaultId);
                this.dataVault = null;
                this.vaultId = null;
                consoleMessage = "removeStore: Vault is removed!";
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.i(LOG_TAG, consoleMessage);
                } else {
                    smpLogger.logInfo(consoleMessage);
                }
                return;
            } else {
                consoleMessage = "removeStore: No vault, so nothing is removed!";
                if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.w(LOG_TAG, consoleMessage);
                    return;
                }
            }
        } else {
            consoleMessage = "removeStore: null vault id!";
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.w(LOG_TAG, consoleMessage);
                return;
            }
        }
        // Reached only when supportability is off and nothing was deleted; the two warning paths
        // above return after logging to MAFLogger instead.
        smpLogger.logWarning(consoleMessage);
    }

    /**
     * Resets the time out period for the Secure Storage.
     */
    public void resetTimeout() {
        // Restarts the vault's lock countdown when there is a vault; no effect otherwise.
        if (this.dataVault != null) {
            this.dataVault.resetLockTimeout();
        }
    }

    public void setLogonCoreListener(LogonCoreListener logonListener) {
    }

    /**
     * This method is used to set password policy.
     * @param pwdPolicy instance describing the password policy.
     */
    public void setSecureStorePasswordPolicy(DataVault.DVPasswordPolicy pwdPolicy) {
        if (this.dataVault != null) {
            this.dataVault.setPasswordPolicy(pwdPolicy);
        }
    }

    /**
     * Ignored when there is no vault; unlockStore calls this with 0 after every successful unlock.
     */
    public void setTimeout(int timeoutInSeconds) {
        if (this.dataVault != null) {
            this.dataVault.setLockTimeout(timeoutInSeconds);
        }
    }

    /**
     * Unlocks the Secure Storage
     *
     */
    public void unlockStore(String pwd) {
        // A missing vault is logged and thrown as code 3. The pwd argument is used only when
        // getPwdOn reports a passcode; otherwise the vault is unlocked with the default
        // credentials and pwd is ignored.
        if (this.dataVault != null) {
            if (this.getPwdOn()) {
                this.dataVault.unlock(pwd, SecureStoreManager.MAF_INTERNAL_LOGON_MANAGER_VAULT_SALT);
            } else {
                this.dataVault.unlock(null, null);
            }

            // The version drives migration: "1.2" runs only the app settings upgrade, "1.3" skips
            // both branches, and any other value, including a missing one, runs the older-layout
            // copy below followed by the same upgrade.
            String version = this.dataVault.getString("VK_VERSION");

            // The version is written before upgrading, so the migration is not repeated on the
            // next unlock.
            if (version != null && version.equals("1.2")) {
                this.dataVault.setString("VK_VERSION", VERSION);
                upgradeDVFrom12To13();
            } else if (!VERSION.equals(version)) {
                // Covers a missing version or any value other than "1.2" and "1.3".
                this.dataVault.setString("VK_VERSION", VERSION);
                // The three legacy endpoint values move to their VK_ keys only if all three are
                // present; otherwise none are moved or deleted.
                String username = this.dataVault.getString(SecureStoreManager.VAULT_VARIABLE_ID_ENDPOINTUSER);
                String password = this.dataVault.getString(SecureStoreManager.VAULT_VARIABLE_ID_ENDPOINTPASSWORD);
                String endpointurl = this.dataVault.getString(SecureStoreManager.VAULT_VARIABLE_ID_ENDPOINTURL);
                if (username != null && password != null && endpointurl != null) {
                    this.addDataToStore("VK_ENDPOINT_USER", username);
                    this.addDataToStore("VK_ENDPOINT_PASSWORD", password);
                    this.addDataToStore("VK_ENDPOINT_URL", endpointurl);
                    this.dataVault.deleteValue(SecureStoreManager.VAULT_VARIABLE_ID_ENDPOINTUSER);
                    this.dataVault.deleteValue(SecureStoreManager.VAULT_VARIABLE_ID_ENDPOINTPASSWORD);
                    this.dataVault.deleteValue(SecureStoreManager.VAULT_VARIABLE_ID_ENDPOINTURL);
                }

                // Connection settings from the MAF_PREFERENCE_FILE shared preferences are copied
                // into the vault; missing entries become empty strings, "false" for HTTPS and "0"
                // for the farm id. The preferences themselves are not removed.
                SharedPreferences sharedPref = ctx.getSharedPreferences("MAF_PREFERENCE_FILE", Context.MODE_PRIVATE);
                this.addDataToStore("VK_HOST_NAME", sharedPref.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERURL.toString(), ""));
                this.addDataToStore("VK_HOST_PORT", sharedPref.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERPORT.toString(), ""));
                this.addDataToStore("VK_ISHTTPS", String.valueOf(sharedPref.getBoolean(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_HTTPSSTATUS.toString(), false)));
                this.addDataToStore("VK_RESOURCEPATH", sharedPref.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_URLSUFFIX.toString(), ""));
                this.addDataToStore("VK_FARMID", sharedPref.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERFARMID.toString(), "0"));
                this.addDataToStore("VK_SEC_CONFIG", sharedPref.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SECCONFIG.toString(), ""));
                this.addDataToStore("VK_GATEWAYCLIENT", sharedPref.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_GATEWAYCLIENT.toString(), ""));
                this.addDataToStore("VK_DOMAIN", sharedPref.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERDOMAIN.toString(), ""));
                // Records the vault's lock timeout before it is reset and set to 0 a few steps
                // later.
                this.addDataToStore("VK_TIMEOUT", String.valueOf(dataVault.getLockTimeout()));

                upgradeDVFrom12To13();
            }

            // Make timeout 0
            this.resetTimeout();
            this.setTimeout(0);

            // Read only after unlocking, since getDataFromStore throws on a locked vault; the key
            // goes to the encryption helper only when both the key and the helper exist.
            String key = getDataFromStore("VK_SMP_KEY");
            if (key != null && cryptRef != null) {
                cryptRef.setEncryptionKey(key, ctx);
            }
            if (!appCidCookieRestored) {
                appCidCookieRestored = true;
                // When no process-wide cookie handler is installed, a new CookieManager becomes
                // the JVM default so later java.net HTTP connections share the restored cookies.
                CookieHandler handler = java.net.CookieHandler.getDefault();
                if (null == handler){
                    handler = new java.net.CookieManager();
                    java.net.CookieHandler.setDefault(handler);
                }

                // Cookies are restored only through a CookieManager, since it exposes the
                // CookieStore; any other installed handler is left untouched.
                if (handler instanceof CookieManager) {
                    String appcid = this.getDataFromStore("VK_CONNECTION_ID");
                    URI endpoint = null;
                    try {
                        // A missing or malformed endpoint URL leaves endpoint null, and then no
                        // cookies are added.
                        String uriString = getDataFromStore("VK_ENDPOINT_URL");
                        if (null != uriString) {
                            endpoint = new URI(uriString);
                        }
                    } catch (URISyntaxException urise) {
                        // invalid endpoint URL: no cookies are restored
                    }
                    if (null != appcid && null != endpoint) {
                        CookieStore store = ((CookieManager)handler).getCookieStore();
                        boolean containsAPPCID = false;
                        boolean containsSUPAPPCID = false;
                        List<HttpCookie> cookies = store.getCookies();
                        // getCookies lists cookies for every host, so a name found for any host
                        // counts as present. When both names are found, the return exits
                        // unlockStore; nothing follows this block, so no other step is skipped.
                        for (HttpCookie c : cookies) {
                            if (COOKIE_SMP_APPCID.equals(c.getName())) {
                                containsAPPCID = true;
                            } else if (COOKIE_SUP_APPCID.equals(c.getName())){
                                containsSUPAPPCID = true;
                            }
                            if (containsAPPCID && containsSUPAPPCID) {
                                return;
                            }
                        }
                        // Each missing name gets a cookie holding the stored connection id, scoped
                        // to the endpoint host and path "/".
                        if (!containsAPPCID) {
                            HttpCookie cookie = new HttpCookie(COOKIE_SMP_APPCID, appcid);
                            cookie.setPath("/");
                            // 86400 seconds is one day, so the max age is 864000 seconds, or ten
                            // days.
                            cookie.setMaxAge(86400*10);
                            cookie.setDomain(endpoint.getHost());
                            store.add(endpoint, cookie);
                        }
                        if (!containsSUPAPPCID) {
                            HttpCookie cookie = new HttpCookie(COOKIE_SUP_APPCID, appcid);
                            cookie.setPath("/");
                            cookie.setMaxAge(86400*10);
                            cookie.setDomain(endpoint.getHost());
                            store.add(endpoint, cookie);
                        }
                    }
                }
            }
        } else {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                MAFLogger.e(LOG_TAG, "Vault doesn't exist!");
            } else {
                smpLogger.logError("Vault doesn't exist!");
            }
            throw new DataVaultException("Vault doesn't exist!", 3);
        }
    }
}
