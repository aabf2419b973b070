/*
 * Immutable result of a coordinate lookup, carrying the Chinese and English names of the province,
 * city and district plus their codes. ProvinceGisData copies these values from the matched
 * district, so callers get a plain value with no link to the loaded polygons. toString lists every
 * field for logging.
 */
package cn.com.selralor.earth4j.entry;

public class Location {
    private final String prov;
    private final String city;
    private final String district;
    private final String provEn;
    private final String cityEn;
    private final String districtEn;
    private final String provCode;
    private final String cityCode;
    private final String districtCode;
    
    
    /**
     * Arguments go names, then English names, then codes, each in province, city, district order.
     * All nine are Strings, so two swapped arguments still compile.
     */
    public Location(String prov, String city, String district, 
            String provEn, String cityEn, String districtEn,
            String provCode, String cityCode, String districtCode) {
        super();
        this.prov = prov;
        this.city = city;
        this.district = district;
        this.provEn = provEn;
        this.cityEn = cityEn;
        this.districtEn = districtEn;
        this.provCode = provCode;
        this.cityCode = cityCode;
        this.districtCode = districtCode;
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

    public String getProvEn() {
        return provEn;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getDistrictEn() {
        return districtEn;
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
    
    @Override
    public String toString() {
        return "Location [prov=" + prov
                + ", city=" + city
                + ", district=" + district
                + ", provEn=" + provEn
                + ", cityEn=" + cityEn
                + ", districtEn=" + districtEn
                + ", provCode=" + provCode
                + ", cityCode=" + cityCode
                + ", districtCode=" + districtCode 
                + "]";
    }
}
