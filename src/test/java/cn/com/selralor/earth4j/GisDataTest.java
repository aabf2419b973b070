package cn.com.selralor.earth4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cn.com.selralor.earth4j.entry.Location;

public class GisDataTest {

    /**
     * A province header reads name,English name, followed by a square spanning longitude 110 to
     * 120 and latitude 30 to 40.
     */
    private static final String PROVINCES = "\\u5317\\u4eac\\u5e02,Beijing\n"
            + "110000 30000\n120000 30000\n120000 40000\n110000 40000\n";
    /**
     * A district header reads prov_city_district names, then the English names, an empty field,
     * and the district, city and province codes, followed by a square inside the province.
     */
    private static final String DISTRICTS = "\\u5317\\u4eac\\u5e02_\\u5317\\u4eac\\u5e02_\\u4e1c\\u57ce\\u533a,"
            + "Beijing_Beijing_Dongcheng,,110101,110100,110000\n"
            + "111000 31000\n112000 31000\n112000 32000\n111000 32000\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes a zip of name/content pairs; districts may come first, as entry order does not matter. */
    private String zip(String... entries) throws IOException {
        File file = folder.newFile();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        // Arguments alternate entry name and content, so the count must be even.
        for (int i = 0; i < entries.length; i += 2) {
            out.putNextEntry(new ZipEntry(entries[i]));
            out.write(entries[i + 1].getBytes("US-ASCII"));
            out.closeEntry();
        }
        out.close();
        return file.getPath();
    }

    @Test
    public void loadsDataFileByPathAndLooksUpPoints() throws Exception {
        GisData gisData = new GisData();
        gisData.load(zip("districts.data.ascii", DISTRICTS, "provinces.data.ascii", PROVINCES));

        Location location = gisData.getLocation(111.5, 31.5);
        assertEquals("北京市", location.getProv());
        assertEquals("北京市", location.getCity());
        assertEquals("东城区", location.getDistrict());
        assertEquals("Beijing", location.getProvEn());
        assertEquals("Beijing", location.getCityEn());
        assertEquals("Dongcheng", location.getDistrictEn());
        assertEquals("110000", location.getProvCode());
        assertEquals("110100", location.getCityCode());
        assertEquals("110101", location.getDistrictCode());

        // The second null case lands at 115, 35, inside the province square but outside the
        // district square, so a province match alone does not yield a Location.
        assertNull("outside every province", gisData.getLocation(0, 0));
        assertNull("inside the province, in no district", gisData.getLocation(115, 35));
    }

    @Test
    public void loadFailuresThrowGisDataLoadException() throws Exception {
        File notZip = folder.newFile("plain.txt");
        FileOutputStream out = new FileOutputStream(notZip);
        out.write(PROVINCES.getBytes("US-ASCII"));
        out.close();
        // Each path breaks loading differently: a missing file, a zip with only districts, a zip
        // with only provinces, and a file that is not a zip.
        String[] paths = {
                new File(folder.getRoot(), "missing.data").getPath(),
                zip("districts.data.ascii", DISTRICTS),
                zip("provinces.data.ascii", PROVINCES),
                notZip.getPath(),
        };
        for (String path : paths) {
            try {
                new GisData().load(path);
                fail("no GisDataLoadException for " + path);
            } catch (GisDataLoadException expected) {
            }
        }
    }

    @Test
    public void ascii2NativeDecodesEscapesAndKeepsOtherText() {
        // Escapes are replaced while the space and the plain ASCII word pass through untouched.
        assertEquals("北京市 Beijing", Native2AsciiUtils.ascii2Native("\\u5317\\u4eac\\u5e02 Beijing"));
        assertEquals("Beijing", Native2AsciiUtils.ascii2Native("Beijing"));
    }
}
