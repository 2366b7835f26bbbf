/*
 * Holds static device state and maps it to a short code and a description, using rows of
 * deviceTable. getDeviceCode and getDeviceDescription choose the row by Platform.type().
 * getOsDeviceCode chooses it by osIndex and appends the density. osIndex and the density start at
 * -1, so setOsIndex must be called before getOsDeviceCode, or indexing row -1 throws
 * ArrayIndexOutOfBoundsException. isTouchDevice is true only when deviceKind is 0 or 1.
 */
package dralarel.basics;

/**
* Device and application information.
*/

public abstract class AppInfo {

    protected static int deviceKind = -1 ;
    private static int deviceDensity = -1 ;
    private static int osIndex = -1 ;
    
    /**
     * Each row is a code and a description, indexed by Platform.type or by osIndex.
     */
    static final String[][] deviceTable =
                                {{"A", "Android device"},
                                 {"T", "Android device (High res.)"},
                                 {"D", "Windows PC"},
                                 {"U", "Non-windows laptop or desktop computer"},
                                 {"M", "Mac OS X laptop or desktop computer"},
                                 {"X", "Unidentified device"}};
    
    public static String getDeviceDescription()
        {return deviceTable[Platform.type()][1] ;
        }

    public static String getDeviceCode()
        {return deviceTable[Platform.type()][0] ;
        }
        
    public static void setDeviceDensity(int density)
        {deviceDensity = density ;
        }

    public static int getDeviceDensity()
        {return deviceDensity ;
        }
    
    public static void setOsIndex(int index)
    	{osIndex = index ;	
    	}
   
    
    /**
     * With osIndex 2 and density 160 this returns "D160". If setDeviceDensity was never called,
     * the suffix is "-1", giving "D-1".
     */
    public static String getOsDeviceCode()
        {return deviceTable[osIndex][0] + getDeviceDensity() ;
        }
  
    // Device kinds 0 and 1 are touch devices
    public static boolean isTouchDevice()
        {return ((deviceKind == 0) ||
                 (deviceKind == 1)) ;
    }
 
    public static String getWebsiteUrl() {
    	return "https://www.project.example/";
    }


    }
