import cn.com.selralor.earth4j.GisDataLoadException;
import cn.com.selralor.earth4j.LocationParser;
import cn.com.selralor.earth4j.entry.Location;

/**
 * Looks up each longitude/latitude pair given on the command line in the bundled data file.
 * Usage: java -cp target/classes example/LocationParserExample.java LON LAT [LON LAT ...]
 */
public class LocationParserExample {

    public static void main(String[] args) throws GisDataLoadException {
        LocationParser parser = LocationParser.getInstance();
        parser.init();
        for (int i = 0; i + 1 < args.length; i += 2) {
            double lon = Double.parseDouble(args[i]);
            double lat = Double.parseDouble(args[i + 1]);
            Location location = parser.parse(lon, lat);
            if (location != null) {
                System.out.println(lon + " " + lat + ": " + location);
            } else {
                System.out.println(lon + " " + lat + ": no district found");
            }
        }
    }
}
