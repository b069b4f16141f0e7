/*
 * Stand-in for the public short-term forecast service the noise report calls
 * (apis.data.go.kr/1360000/VilageFcstInfoService_2.0/getVilageFcst), answered by the backend
 * stand-in from its own data (stubs/server/data/weather.json): for a registered service key, a
 * forecast grid point it holds and a base date and time that has been announced (the eight base
 * times 0200 ... 2300, each out ten minutes past the hour, kept for one day), it lists the forecast
 * of the 24 hours after the base time, twelve categories an hour in the service's order, paged by
 * numOfRows and pageNo. Anything else gets the service's error header (03 NO_DATA, 10 invalid
 * parameter, 30 unregistered key). The service keeps Korean time; here the stand-in shares the
 * host with the device, so its clock and time zone are the host's, as the device's are (a Korean
 * device keeps Korean time).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Weather implements BackendServer.Area {

    private static final String PATH = "/1360000/VilageFcstInfoService_2.0/getVilageFcst";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HHmm");
    private static final List<String> BASE_TIMES = List.of("0200", "0500", "0800", "1100", "1400", "1700", "2000", "2300");

    private final JsonObject mData = BackendServer.load("weather.json");

    @Override
    public BackendServer.Reply route(BackendServer.Request request) {
        if (!request.path.equals(PATH)) {
            return null;
        }
        Map<String, String> form = request.form;
        JsonObject response = new JsonObject();
        if (!BackendServer.contains(mData.getAsJsonArray("serviceKeys"), form.getOrDefault("serviceKey", ""))) {
            return reply(response, "30", "SERVICE_KEY_IS_NOT_REGISTERED_ERROR");
        }
        LocalDateTime base;
        int nx;
        int ny;
        int rows;
        int page;
        try {
            String time = form.getOrDefault("base_time", "");
            if (!BASE_TIMES.contains(time)) {
                return reply(response, "10", "INVALID_REQUEST_PARAMETER_ERROR");
            }
            base = LocalDate.parse(form.getOrDefault("base_date", ""), DATE)
                    .atTime(LocalTime.parse(time, TIME));
            nx = Integer.parseInt(form.getOrDefault("nx", ""));
            ny = Integer.parseInt(form.getOrDefault("ny", ""));
            rows = Integer.parseInt(form.getOrDefault("numOfRows", "10"));
            page = Integer.parseInt(form.getOrDefault("pageNo", "1"));
        } catch (DateTimeParseException | NumberFormatException e) {
            return reply(response, "10", "INVALID_REQUEST_PARAMETER_ERROR");
        }
        LocalDateTime now = LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault());
        JsonObject point = null;
        for (JsonElement element : mData.getAsJsonArray("points")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("nx").getAsInt() == nx && candidate.get("ny").getAsInt() == ny) {
                point = candidate;
            }
        }
        if (point == null || base.plusMinutes(10).isAfter(now) || base.plusDays(1).isBefore(now)) {
            return reply(response, "03", "NO_DATA");
        }

        JsonArray items = new JsonArray();
        int total = 0;
        for (int hour = 1; hour <= 24; hour++) {
            LocalDateTime at = base.plusHours(hour);
            for (Map.Entry<String, String> value : forecast(point, at.getHour()).entrySet()) {
                if (total >= (page - 1) * rows && total < page * rows) {
                    JsonObject item = new JsonObject();
                    item.addProperty("baseDate", DATE.format(base));
                    item.addProperty("baseTime", TIME.format(base));
                    item.addProperty("category", value.getKey());
                    item.addProperty("fcstDate", DATE.format(at));
                    item.addProperty("fcstTime", TIME.format(at));
                    item.addProperty("fcstValue", value.getValue());
                    item.addProperty("nx", nx);
                    item.addProperty("ny", ny);
                    items.add(item);
                }
                total++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("dataType", "JSON");
        JsonObject wrapped = new JsonObject();
        wrapped.add("item", items);
        body.add("items", wrapped);
        body.addProperty("pageNo", page);
        body.addProperty("numOfRows", rows);
        body.addProperty("totalCount", total);
        response.add("body", body);
        return reply(response, "00", "NORMAL_SERVICE");
    }

    /** The twelve categories of one forecast hour, in the service's order. */
    private static Map<String, String> forecast(JsonObject point, int hour) {
        double direction = point.get("VEC").getAsDouble();
        double speed = point.get("WSD").getAsDouble();
        // the wind's east-west and north-south parts, positive towards east and north
        double radians = Math.toRadians(direction);
        String east = String.format(Locale.ROOT, "%.1f", -speed * Math.sin(radians));
        String north = String.format(Locale.ROOT, "%.1f", -speed * Math.cos(radians));
        Map<String, String> values = new LinkedHashMap<>();
        values.put("TMP", point.getAsJsonArray("TMP").get(hour).getAsString());
        values.put("UUU", east);
        values.put("VVV", north);
        values.put("VEC", String.valueOf((int) direction));
        values.put("WSD", String.valueOf(speed));
        values.put("SKY", BackendServer.str(point, "SKY"));
        values.put("PTY", "0");
        values.put("POP", BackendServer.str(point, "POP"));
        values.put("WAV", "0");
        values.put("PCP", "강수없음");
        values.put("REH", point.getAsJsonArray("REH").get(hour).getAsString());
        values.put("SNO", "적설없음");
        return values;
    }

    private static BackendServer.Reply reply(JsonObject response, String code, String message) {
        JsonObject header = new JsonObject();
        header.addProperty("resultCode", code);
        header.addProperty("resultMsg", message);
        response.add("header", header);
        JsonObject root = new JsonObject();
        root.add("response", response);
        return BackendServer.Reply.json(200, root);
    }
}
