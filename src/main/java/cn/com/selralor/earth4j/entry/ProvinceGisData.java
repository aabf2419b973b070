/*
 * Holds one province's outline as a set of polygons, plus the districts inside it, and resolves a
 * point to a district. getLocation first tests the outline with contains, which rejects points in
 * other provinces before any district is checked. It then scans the districts and builds a
 * Location from the first one that contains the point.
 */
package cn.com.selralor.earth4j.entry;

import java.awt.Polygon;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProvinceGisData {
    private final String prov;
    private final String provEN;
    /**
     * One polygon per area read from the file, so a province can cover several separate regions.
     */
    private final Set<Polygon> areas;
    private final Set<DistrictGisData> districts;
    
    public ProvinceGisData(String prov, String provEN) {
        super();
        this.prov = prov;
        this.provEN = provEN;
        this.areas = new HashSet<Polygon>();
        this.districts = new HashSet<DistrictGisData>();
    }

    public String getProv() {
        return prov;
    }
    
    public String getProvEN() {
        return provEN;
    }

    
    public void addArea(List<int[]> points) {
        // A null list, or fewer than three points, cannot enclose anything, so such an area is
        // dropped.
        if (points == null || points.size() < 3) {
            return;
        }
        Polygon polygon = new Polygon();
        for (int[] p : points) {
            polygon.addPoint(p[0], p[1]);
        }
        // Caches the bounding box that Polygon reuses in contains.
        polygon.getBounds();
        areas.add(polygon);
    }
    
    public boolean belong(DistrictGisData district) {
        if (district == null) {
            return false;
        }
        // A district whose English province name is null never matches.
        if (!provEN.equals(district.getProvEN())) {
            return false;
        }
        return true;
    }

    public void addDistricts(DistrictGisData district) {
        districts.add(district);
    }
    
    public Location getLocation(Point point) {
        if (!contains(point)) {
            return null;
        }
        DistrictGisData district = null;
        // The scan follows HashSet order, so if the point lies in two district polygons, which one
        // is returned is not fixed.
        for(DistrictGisData districtGisData : districts) {
            if (districtGisData.contains(point)) {
                district = districtGisData;
                break;
            }
        }
        // A point inside the province outline but in no district polygon gives null, the same as a
        // point outside.
        if (district == null) {
            return null;
        }
        return new Location(district.getProv(), district.getCity(), district.getDistrict(), 
                district.getProvEN(), district.getCityEN(), district.getDistrictEN(), 
                district.getProvCode(), district.getCityCode(), district.getDistrictCode());
    }

    public boolean contains(Point point) {
        double pLon = point.getLon() * 1000;
        double pLat = point.getLat() * 1000;
        // With no areas the loop never runs and the result stays false.
        boolean isIn = false; 
        for (Polygon polygon : areas) {
            isIn = polygon.contains(pLon, pLat);
            if (isIn)
                break;
        }
        return isIn;
    }
    
}
