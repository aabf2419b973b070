package cn.com.selralor.earth4j.entry;

/**
 * Immutable coordinate of one lookup, longitude and latitude in degrees.
 */
public class Point {
    private final double lon;
    private final double lat;

    public Point(double lon, double lat) {
        super();
        this.lon = lon;
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
