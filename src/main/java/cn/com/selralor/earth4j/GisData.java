/*
 * Loads a zip archive of boundary data into lookup structures for provinces and districts, then
 * answers which district contains a longitude/latitude. Both load methods open a stream and hand
 * it to parse. parse reads the province entry into polygons per province, keyed by English name,
 * and reads the district entry into one polygon per district. It then attaches each district to
 * its province. getLocation only gives answers after a load has filled both collections, and the
 * instance holds no lock, so loading must finish before lookups start.
 */
package cn.com.selralor.earth4j;

import cn.com.selralor.earth4j.entry.DistrictGisData;
import cn.com.selralor.earth4j.entry.Location;
import cn.com.selralor.earth4j.entry.Point;
import cn.com.selralor.earth4j.entry.ProvinceGisData;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * GIS数据
 */
public class GisData {

    /** 应用程序使用，路径为classpath路径。 */
    private static final String GISDATA_FILENAME = "earth4j.data";
    private static final String PROV_FILENAME = "provinces.data.ascii";
    private static final String DISTRICT_FILENAME = "districts.data.ascii";
    /**
     * Every district read from the archive, including ones whose province is not found; only
     * attached districts are reachable through getLocation.
     */
    private Set<DistrictGisData> districts = new HashSet<DistrictGisData>();
    /**
     * Keyed by English name, so repeated header lines for one province add areas to the same
     * object.
     */
    private Map<String, ProvinceGisData> provinces = new HashMap<String, ProvinceGisData>();
    
    /**
     * 解析文件。
     * @param fileIn 文件流
     * @throws GisDataLoadException 加载地理信息数据失败
     */
    private void parse(InputStream fileIn) throws GisDataLoadException {
        BufferedReader reader = null;
        try {
            ZipInputStream zipIn = new ZipInputStream(fileIn);
            // One reader wraps the zip stream for all entries. Each inner loop reads until
            // readLine reports the end of the current entry, and getNextEntry then advances the
            // same stream. Entries with other names are skipped unread.
            reader = new BufferedReader(new InputStreamReader(zipIn));
            String line = null;
            ZipEntry entry = null;
            while ((entry = zipIn.getNextEntry()) != null) {
                String entryName = entry.getName();
                if (PROV_FILENAME.equals(entryName)) {
                    List<int[]> curPoints = null; // 当前省份的一个区域点集合。
                    ProvinceGisData curProvinceGisData = null; // 当前省份。
                    while ((line = reader.readLine()) != null) {
                        // A line with a comma is a header "name,englishName" that starts a new
                        // area, so the points gathered for the previous area are handed over
                        // first.
                        if (line.indexOf(",") >= 0) { // 新区域开始。
                            if (curPoints != null && curProvinceGisData != null) { // 为第一次时，不处理。
                                curProvinceGisData.addArea(curPoints);
                            }
                            
                            String[] splits = line.split(",");
                            String prov = splits[0];
                            String provEn = splits[1].trim();
                            ProvinceGisData provinceGisData = provinces.get(provEn);
                            if (provinceGisData == null) {
                                provinceGisData = new ProvinceGisData(Native2AsciiUtils.ascii2Native(prov), provEn);
                                provinces.put(provEn, provinceGisData);
                            }
                            curProvinceGisData = provinceGisData;
                            // The list can be cleared and reused because addArea copies the points
                            // into its own Polygon. Example: two headers with the same English
                            // name give one province with two areas.
                            if (curPoints == null) {
                                curPoints = new ArrayList<int[]>();
                            } else {
                                curPoints.clear();
                            }
                        } else { // 区域内的坐标点。
                            String[] splits = line.split(" ");
                            // Other lines are "x y" integers in thousandths of a degree, matching
                            // the factor of 1000 that contains applies to lookups.
                            curPoints.add(new int[]{Integer.valueOf(splits[0]), Integer.valueOf(splits[1])});
                        }
                    }
                    // The last area has no following header to flush it, so it is added here;
                    // addArea drops any area with fewer than three points.
                    curProvinceGisData.addArea(curPoints); // 最后一个区域数据。
                }
                
                if (DISTRICT_FILENAME.equals(entryName)) {
                    DistrictGisData district = null;
                    while ((line = reader.readLine()) != null) {
                        if (line.indexOf(",") != -1) {
                            String[] addressInfo = line.split(","); 
                            // The limit of 3 keeps any further underscores in the district part,
                            // e.g. "a_b_c_d" splits into "a", "b", "c_d".
                            String[] addressCn = addressInfo[0].split("_", 3); // 省名_市名_区名（ASCII编码）。
                            String[] addressEn = addressInfo[1].split("_", 3); // 省英文名_市英文名_区英文名。
                            // The codes come from columns 5, 4 and 3 for province, city and
                            // district, the reverse of the order of the name parts.
                            district = new DistrictGisData(
                                    Native2AsciiUtils.ascii2Native(addressCn[0]), // 省。
                                    Native2AsciiUtils.ascii2Native(addressCn[1]), // 市。
                                    Native2AsciiUtils.ascii2Native(addressCn[2]), // 区。
                                    addressEn[0], addressEn[1], addressEn[2], // 省、市、区英文名。
                                    addressInfo[5], addressInfo[4], addressInfo[3]); // 省、市、区编码。
                            districts.add(district);
                        } else {
                            String[] point = line.split(" ");
                            // A point line extends the polygon of the most recent district header.
                            district.addPoint(Integer.valueOf(point[0]), Integer.valueOf(point[1]));
                        }
                    }
                }
            }
            
            // Districts are linked by English province name. A district with a null name, or a
            // name that has no province, stays unattached. Bounds are cached before a district
            // joins the lookup set.
            for (DistrictGisData districtGisData: districts) {
                String provEn = districtGisData.getProvEN();
                if (provEn == null) {
                    continue;
                }
                ProvinceGisData provinceGisData = provinces.get(provEn);
                if (provinceGisData != null) {
                    districtGisData.flushBounds();
                    provinceGisData.addDistricts(districtGisData);
                }
            }
            
        } catch (IOException e) {
            // Any I/O failure while reading the archive is reported as a GisDataLoadException.
            throw new GisDataLoadException("Load earth4j data failed, please check " + GISDATA_FILENAME + " file in classpath.");
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the zip stream and the source stream; a
                    // failure while closing is ignored.
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // Checked after the stream is closed: an archive that lacks either entry, or has no header
        // lines, ends here with an exception.
        if (provinces.size() == 0) {
            throw new GisDataLoadException("Load province data failed.");
        }
        if (districts.size() == 0) {
            throw new GisDataLoadException("Load district data failed.");
        }
    }
    
    /**
     * 从classpath中加载GIS数据。
     * 
     * @throws GisDataLoadException 加载GIS数据失败。
     */
    public void load() throws GisDataLoadException {
        // Resolved through the class loader, so the name is relative to the classpath root.
        InputStream fileIn = this.getClass().getClassLoader().getResourceAsStream(GISDATA_FILENAME);
        if (fileIn == null) {
            throw new GisDataLoadException(GISDATA_FILENAME + " is not found.");
        }
        // parse closes the stream once it has read it.
        parse(fileIn);
    }
    
    /**
     * 加载GIS数据。
     * 
     * @param filename 文件系统路径。
     * @throws GisDataLoadException 加载GIS数据失败。
     */
    public void load(String filename) throws GisDataLoadException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(filename);
        } catch (FileNotFoundException e) {
            throw new GisDataLoadException("File: " + filename + " is not found.");
        }
        parse(in);
    }
    
    /**
     * 获取当前经纬度对应的行政相关信息。
     * @param lon 经度。
     * @param lat 纬度。
     * @return 经纬度对应的行政相关信息；否则返回null。
     */
    public Location getLocation(double lon, double lat) {
        Point point = new Point(lon, lat);
        // Provinces are tried in HashMap order. The first one whose outline and one of whose
        // districts contain the point wins; null means there is no match.
        for (ProvinceGisData provinceGisData : provinces.values()) {
            Location loc = provinceGisData.getLocation(point);
            if (loc != null) {
                return loc;
            }
        }
        return null;
    }
}
