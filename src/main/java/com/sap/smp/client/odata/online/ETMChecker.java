package com.sap.smp.client.odata.online;

/**
 * Small utility class for checking if ETM is part of the build or not.
 */
final class ETMChecker {

	private static Boolean present = null;
	
    private ETMChecker() {
    }
    
    /**
     * The first call stores the Class.forName outcome in present; later calls return it without
     * probing again.
     */
    static boolean isETMPresent() {
    	if (present != null) {
    		return present;
    	}
    	try {
    		Class.forName("com.sap.smp.client.etm.ElapsedTimeMeter");
    		present = true;
    		return true;
    	} catch (Exception e) {
    		present = false;
    		return false;
    	}
    }    
}
