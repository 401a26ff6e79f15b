/*
 * Application subclass that, on start, stores a static handle to itself, samples device facts into
 * public static fields and installs a default font for inflated views through ViewPump and
 * Calligraphy. The static helpers read the display, system services or the data partition, and
 * onCreate calls each once and caches the result. Instance fields hold session state such as the
 * sign-in client, token, profile, tabs and current activity, shared through getInstance().
 */
package com.vallelia.jiocandidate;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.velbeno.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import io.github.inflationx.viewpump.ViewPump;

public class JioCandidateApp extends Application {


    /**
     * Set in onCreate from hasLargeScreen; reads false until then.
     */
    public static Boolean isTablet = false;
    public static String screenSize;
    /**
     * Also overwritten as a side effect of every getScreenSize call.
     */
    public static DisplayMetrics displayMetrics;
    public static String totalRam;
    public static String totalStorage;
    public static String availableStorage;
    /**
     * Percent charge from BatteryManager, or -1 when that service is unavailable; 0 before
     * onCreate runs.
     */
    public static int batteryLevel=0;
    /**
     * Starts as an empty string but becomes null in onCreate when no network is active.
     */
    public static String networkType="";

    private boolean isActiveSession;
    private String selectedId;
    /**
     * Weak so a stored activity can still be garbage-collected after it is destroyed.
     */
    private WeakReference activityRef;
    private static JioCandidateApp instance;
    private String pageTitle;
    private GoogleSignInClient googleSignIn;

    private CandidateSession profileModel;
    private java.util.List candidateList;
    /**
     * Starts as an empty list so getTabItems returns non-null before setTabItems is called.
     */
    private List tabItems = new ArrayList<>();
    private int tabIndex = 0;
    private String sessionToken;
    private String userName;


    /**
     * Free bytes on the data partition are available blocks times block size, divided by
     * 1073741824 and formatted; e.g. 100000 blocks of 4096 bytes give 409600000 bytes, about
     * 0.3815, shown as "0.38".
     */
    public static String getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        double sdAvailSize = statFs.getAvailableBlocksLong()
                * statFs.getBlockSizeLong();
        //One binary gigabyte equals 1,073,741,824 bytes.
        double gigaAvailable = sdAvailSize/1073741824;
        // The pattern keeps at most two decimals and drops trailing zeros, so 3.0 prints as "3"
        // and 2.50 as "2.5".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(gigaAvailable);
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(BATTERY_SERVICE);
        if(bm!=null) {
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return -1;
    }

    /**
     * Returns the instance stored in onCreate, or null if called before the Application is
     * created.
     */
    public static synchronized JioCandidateApp getInstance() {
        return instance;
    }

    /**
     * Returns the active network's type name, or null when there is no ConnectivityManager or no
     * active network.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connManager!=null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if(networkInfo!=null)
            return networkInfo.getTypeName();
        }
        return null;
    }

    /**
     * Pixel width and height are divided by the x and y dots per inch to get inches, and the
     * diagonal follows from Pythagoras; e.g. 1080 by 1920 at 480 dpi gives 2.25 and 4.0 inches, a
     * diagonal of about 4.589, returned as "4.59".
     */
    public static String getScreenSize(Context context){

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        displayMetrics = dm;
        float width = dm.widthPixels;
        float height = dm.heightPixels;
        float wi = width / dm.xdpi;
        float hi = height / dm.ydpi;
        double screenInches = Math.sqrt(wi * wi + hi * hi); // Screen size
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String screenSizeResult = decimalFormat.format(screenInches);
        return screenSizeResult;
    }

    /**
     * Total device memory from ActivityManager in binary gigabytes; if the service is null,
     * totalMem stays 0 and the result is "0".
     */
    public static String getTotalRam(Context context) {
        ActivityManager actManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        if(actManager!=null)
         actManager.getMemoryInfo(memInfo);
        double totalMemory = memInfo.totalMem;
        //One binary gigabyte equals 1,073,741,824 bytes.
        double gigaRam = totalMemory/1073741824;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(gigaRam);
    }

    /**
     * Same steps as getAvailableStorage but counts all blocks, giving the partition's total size
     * rather than its free space.
     */
    public static String getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        double sdTotalSize = statFs.getBlockCountLong()
                * statFs.getBlockSizeLong();
        //One binary gigabyte equals 1,073,741,824 bytes.
        double gigaTotal = sdTotalSize/1073741824;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(gigaTotal);
    }

    /**
     * Masks the size bits out of screenLayout; large and extra-large size classes count as large,
     * normal and small do not.
     */
    public static boolean hasLargeScreen(Context context) {
        int screenSize =
                context.getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK;
        return (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public void setPageTitle(String pageTitle){
        this.pageTitle= pageTitle;
    }

    public void setCandidateList(java.util.List candidateList) {
        this.candidateList = candidateList;
    }

    /**
     * Returns null if no activity was ever set or the referenced one has been collected.
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return (Activity) activityRef.get();
        } else {
            return null;
        }
    }

    public GoogleSignInClient getGoogleSignIn() {
        return googleSignIn;
    }

    public CandidateSession getProfileModel() {
        return profileModel;
    }

    public List getTabItems() {
        return tabItems;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserName() {
        return userName;
    }

    public java.util.List getCandidateList() {
        return candidateList;
    }


    @Override
    public void onCreate() {
        // The instance is stored right after super.onCreate and before anything else, so
        // getInstance is non-null for the rest of startup.
        super.onCreate();
        //Initiate our instance
        instance = this;


        Log.e("JioCandidateApp","Screen size: "+screenSize);
        Log.e("JioCandidateApp","Display Metrics: "+ displayMetrics);

        // Each helper is called once here with the Application as Context, and its result is
        // cached in the matching static field.
        displayMetrics = JioCandidateApp.this.getResources().getDisplayMetrics();
        isTablet = hasLargeScreen(JioCandidateApp.this);
        screenSize = getScreenSize(JioCandidateApp.this);
        totalRam = getTotalRam(JioCandidateApp.this);
        totalStorage = getTotalStorage();
        availableStorage = getAvailableStorage();
        batteryLevel = getBatteryLevel(JioCandidateApp.this);
        networkType = getNetworkType(JioCandidateApp.this);
        Log.e("JioCandidateApp","Screen size: "+screenSize);
        Log.e("JioCandidateApp","Display Metrics: "+ displayMetrics);


        //CUSTOM FONT INTEGRTATION CODE
        ViewPump.init(ViewPump
                .builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/roboto_regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build()
        );
    }


    public boolean isActiveSession() {
        return isActiveSession;
    }

    /**
     * Wraps the activity in a new WeakReference on each call, replacing any earlier one.
     */
    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public void setGoogleSignIn(GoogleSignInClient googleSignIn) {
        this.googleSignIn = googleSignIn;
    }

    public void setActiveSession(boolean activeSession) {
        isActiveSession = activeSession;
    }


    public void setProfileModel(CandidateSession profileModel) {
        this.profileModel = profileModel;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setTabItems(List tabItems) {
        this.tabItems = tabItems;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
