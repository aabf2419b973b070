/*
 * Holds one district's Chinese and English names, its administrative codes and its boundary
 * polygon. The boundary is built point by point while the data file is read, and flushBounds is
 * then called once before lookups begin. contains scales a point given in degrees into the
 * polygon's integer units.
 */
package cn.com.selralor.earth4j.entry;

import java.awt.Polygon;

public class DistrictGisData {
    private final String prov;
    private final String city;
    private final String district;
    private final String provEN;
    private final String cityEN;
    private final String districtEN;
    private final String provCode;
    private final String cityCode;
    private final String districtCode;
    /**
     * Vertex coordinates are integers in thousandths of a degree.
     */
    private final Polygon area;
    
    public DistrictGisData(
            String prov, String city, String district, 
            String provEN, String cityEN, String districtEN,
            String provCode, String cityCode, String districtCode) {
        super();
        this.prov = prov;
        this.city = city;
        this.district = district;
        this.provEN = provEN;
        this.cityEN = cityEN;
        this.districtEN = districtEN;
        this.provCode = provCode;
        this.cityCode = cityCode;
        this.districtCode = districtCode;
        this.area = new Polygon();
    }

    public String getProv() {
        return prov;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
    
    public String getProvEN() {
        return provEN;
    }

    public String getCityEN() {
        return cityEN;
    }
    
    public String getDistrictEN() {
        return districtEN;
    }
    
    public String getProvCode() {
        return provCode;
    }

    public String getCityCode() {
        return cityCode;
    }
    
    public String getDistrictCode() {
        return districtCode;
    }
    
    public void addPoint(int lon, int lat) {
        area.addPoint(lon, lat);
    }
    
    public void flushBounds() {
        // Polygon computes its bounding box here and keeps it, so later contains calls reuse the
        // cached box; the returned rectangle is not needed.
        area.getBounds();
    }
    
    public boolean contains(Point point) {
        // Scales to the polygon's units, e.g. 116.397 becomes 116397.0.
        double pLon = point.getLon() * 1000;
        double pLat = point.getLat() * 1000;
        return area.contains(pLon, pLat);
    }
}
