/*
 * Checks the parser before and after init; the tests run in name order because they share one
 * parser. test1 must observe the uninitialised state and a failed init before test2 loads the
 * bundled data.
 */
package cn.com.selralor.earth4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import cn.com.selralor.earth4j.entry.Location;

/**
 * LocationParser is a singleton for the life of the JVM: its uninitialised state is checked
 * first, then init() loads the bundled earth4j.data.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LocationParserTest {

    /**
     * Every test instance fetches the same parser, so the init in test2 cannot be undone or
     * repeated from a clean state.
     */
    private final LocationParser parser = LocationParser.getInstance();

    @Test
    public void test1_parseBeforeInitThrows() {
        assertFalse(parser.isAvailable());
        try {
            parser.parse(116.41, 39.91);
            fail("parse before init");
        } catch (IllegalStateException expected) {
        }
        try {
            // A failed load must throw GisDataLoadException rather than leave a half-loaded
            // parser.
            parser.init("no/such/earth4j.data");
            fail("init with a missing file");
        } catch (GisDataLoadException expected) {
        }
        assertFalse("a failed init leaves the parser unavailable", parser.isAvailable());
    }

    @Test
    public void test2_initFindsDistrictsInBundledData() throws GisDataLoadException {
        parser.init();
        assertTrue(parser.isAvailable());
        assertDistrict(parser.parse(116.41, 39.91), "北京市", "北京市", "东城区", "110101");
        assertDistrict(parser.parse(121.6, 31.6), "上海市", "上海市", "崇明区", "310151");
        assertDistrict(parser.parse(114.05, 22.54), "广东省", "深圳市", "福田区", "440304");
        // Coordinates matching no district return null instead of throwing.
        assertNull(parser.parse(0, 0));
    }

    /**
     * Only the district code is compared; the city and province codes are left unchecked here.
     */
    private static void assertDistrict(Location location, String prov, String city, String district,
            String districtCode) {
        assertEquals(prov, location.getProv());
        assertEquals(city, location.getCity());
        assertEquals(district, location.getDistrict());
        assertEquals(districtCode, location.getDistrictCode());
    }
}
