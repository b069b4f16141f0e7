/*
 * Converts between latitude/longitude and integer forecast grid cells with a Lambert conformal
 * conic projection, and maps hour strings to forecast base times. convertGRID_GPS first derives
 * the projection terms sn, sf and ro from fixed constants. It then runs the forward or inverse
 * formula by mode and returns a LatXLngY holding both the input and the computed coordinates.
 * timeChange is separate from the projection, and neither method keeps state.
 */
package com.lge.service.solution.noise.weather;

public class TransLocalPoint {
    /**
     * Only TO_GRID is ever compared, so any other mode value, TO_GPS included, takes the
     * grid-to-GPS path.
     */
    public static int TO_GRID = 0;
    public static int TO_GPS = 1;

    public LatXLngY convertGRID_GPS(int mode, double lat_X, double lng_Y) {
        double RE = 6371.00877; // 지구 반경(km)
        double GRID = 5.0; // 격자 간격(km)
        double SLAT1 = 30.0; // 투영 위도1(degree)
        double SLAT2 = 60.0; // 투영 위도2(degree)
        double OLON = 126.0; // 기준점 경도(degree)
        double OLAT = 38.0; // 기준점 위도(degree)
        double XO = 43; // 기준점 X좌표(GRID)
        double YO = 136; // 기준점 Y좌표(GRID)

        //
        // LCC DFS 좌표변환 ( code : "TO_GRID"(위경도->좌표, lat_X:위도,  lng_Y:경도), "TO_GPS"(좌표->위경도,  lat_X:x, lng_Y:y) )
        //

        double DEGRAD = Math.PI / 180.0;
        double RADDEG = 180.0 / Math.PI;

        double re = RE / GRID;
        double slat1 = SLAT1 * DEGRAD;
        double slat2 = SLAT2 * DEGRAD;
        double olon = OLON * DEGRAD;
        double olat = OLAT * DEGRAD;

        // sn is the cone constant of the two standard parallels; for 30 and 60 degrees it is about
        // 0.716, so it is positive and the inverse path's sign flip does not trigger.
        double sn = Math.tan(Math.PI * 0.25 + slat2 * 0.5) / Math.tan(Math.PI * 0.25 + slat1 * 0.5);
        sn = Math.log(Math.cos(slat1) / Math.cos(slat2)) / Math.log(sn);
        double sf = Math.tan(Math.PI * 0.25 + slat1 * 0.5);
        sf = Math.pow(sf, sn) * Math.cos(slat1) / sn;
        double ro = Math.tan(Math.PI * 0.25 + olat * 0.5);
        ro = re * sf / Math.pow(ro, sn);
        LatXLngY rs = new LatXLngY();
        if (mode == TO_GRID) {
            rs.lat = lat_X;
            rs.lng = lng_Y;
            double ra = Math.tan(Math.PI * 0.25 + (lat_X) * DEGRAD * 0.5);
            ra = re * sf / Math.pow(ra, sn);
            double theta = lng_Y * DEGRAD - olon;
            if (theta > Math.PI) theta -= 2.0 * Math.PI;
            if (theta < -Math.PI) theta += 2.0 * Math.PI;
            theta *= sn;
            // Adding 0.5 before floor rounds to the nearest cell: for lat 38, lng 126, ra equals
            // ro and theta is 0, so x = floor(43.5) = 43 and y = floor(136.5) = 136.
            rs.x = Math.floor(ra * Math.sin(theta) + XO + 0.5);
            rs.y = Math.floor(ro - ra * Math.cos(theta) + YO + 0.5);
        }
        else {
            rs.x = lat_X;
            rs.y = lng_Y;
            double xn = lat_X - XO;
            double yn = ro - lng_Y + YO;
            double ra = Math.sqrt(xn * xn + yn * yn);
            if (sn < 0.0) ra = -ra;
            // Inverts the forward radius formula; for cell (43, 136) xn is 0 and yn equals ro, so
            // alat comes back as 38 degrees and theta as 0, giving 126 degrees.
            double alat = Math.pow((re * sf / ra), (1.0 / sn));
            alat = 2.0 * Math.atan(alat) - Math.PI * 0.5;

            double theta = 0.0;
            if (Math.abs(xn) <= 0.0) {
                theta = 0.0;
            }
            else {
                if (Math.abs(yn) <= 0.0) {
                    theta = Math.PI * 0.5;
                    if (xn < 0.0) theta = -theta;
                }
                else theta = Math.atan2(xn, yn);
            }
            double alon = theta / sn + olon;
            rs.lat = alat * RADDEG;
            rs.lng = alon * RADDEG;
        }
        return rs;
    }
    // Maps a time value to its forecast base time
    public String  timeChange( String Time) {
        String Mtime ="" ;
        // Matching is on the exact string: "1500" gives "1400", while "2300", "0", "100" and
        // zero-padded forms such as "0300" all fall to "2300"; a null Time throws
        // NullPointerException here.
        switch(Time){
            case "200","300","400": {Mtime ="0200"; break;}
            case "500","600","700": {Mtime ="0500"; break;}
            case "800","900","1000": {Mtime ="0800"; break;}
            case "1100","1200","1300": {Mtime ="1100"; break;}
            case "1400","1500","1600": {Mtime ="1400"; break;}
            case "1700","1800","1900": {Mtime ="1700"; break;}
            case "2000","2100","2200": { Mtime= "2000"; break;}
            default: {Mtime ="2300"; break;}
        }
        return Mtime;
    }
    public class LatXLngY
    {
        public double lat;
        public double lng;

        public double x;
        public double y;
    }
}
