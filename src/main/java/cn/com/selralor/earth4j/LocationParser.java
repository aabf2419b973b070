/*
 * Process-wide entry point that loads GIS data once and then resolves coordinates through it. init
 * must succeed before parse is called. The data field is volatile and set only after loading
 * completes, so other threads see either no data or fully loaded data.
 */
package cn.com.selralor.earth4j;

import cn.com.selralor.earth4j.entry.Location;

/**
 * 地理位置解析工具。
 */
public class LocationParser {
    
    private static Object _lock = new Object();
    /**
     * Set only after a load succeeds; if load throws, the field stays null and init can be
     * retried.
     */
    private volatile GisData gisdata = null;
    
    private static LocationParser parser = new LocationParser(); 
    
    public static LocationParser getInstance() {
        return parser;
    }
    
    private LocationParser(){}
    
    public void init(String filename) throws GisDataLoadException {
        if (gisdata != null) {
            return;
        }
        // Uses double-checked locking on the shared lock. Whichever init finishes first wins, and
        // a later call naming another file is ignored.
        synchronized (_lock) {
            if (gisdata != null) {
                return;
            }
            GisData _gisdata = new GisData();
            _gisdata.load(filename);
            gisdata = _gisdata;
        }
    }
    
    public void init() throws GisDataLoadException {
        if (gisdata != null) {
            return;
        }
        synchronized (_lock) {
            if (gisdata != null) {
                return;
            }
            GisData _gisdata = new GisData();
            _gisdata.load();
            gisdata = _gisdata;
        }
    }
    
    /**
     * 是否初始化完毕。
     * @return true/false
     */
    public boolean isAvailable() {
        return gisdata != null;
    }
    
    /**
     * 地址解析。
     * @param lon 经度。
     * @param lat 纬度。
     * @return Location; 其它情况下返回null。
     */
    public Location parse(double lon, double lat) {
        if (!isAvailable()) {
            // Calling before a successful init throws an unchecked exception rather than returning
            // null.
            throw new IllegalStateException("Location parser is not available, please initialized first.");
        }
        return gisdata.getLocation(lon, lat);
    }

}
