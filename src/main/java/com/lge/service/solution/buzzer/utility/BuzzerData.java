package com.lge.service.solution.buzzer.utility;

/**
 * Temperature tables for the decoded buzzer data, indexed by the raw sensor byte (0 to 255).
 * Each byte is the 8-bit A/D reading of an NTC thermistor in a divider (thermistor to the supply,
 * fixed resistor to ground), so a higher byte means a warmer sensor. The air and pipe tables hold
 * tenths of a degree Celsius, the compressor discharge table whole degrees. Values are kept
 * inside each sensor's range.
 */
public class BuzzerData {
    private static final double KELVIN_AT_0C = 273.15;
    private static final double KELVIN_AT_25C = 298.15;

    // air sensors: 10 kΩ at 25 °C, B 3435 K, 10 kΩ fixed resistor, -30.0 to 70.0 °C
    public static final int[] TableIDUAirTemp = buildTable(10000, 3435, 10000, 10, -300, 700);
    public static final int[] TableOuterAirTemp = buildTable(10000, 3435, 10000, 10, -300, 700);

    // pipe sensors: 5 kΩ at 25 °C, B 3470 K, 5 kΩ fixed resistor, -30.0 to 90.0 °C
    public static final int[] TableIDUPipeTemp = buildTable(5000, 3470, 5000, 10, -300, 900);
    public static final int[] TableODUPipeTemp = buildTable(5000, 3470, 5000, 10, -300, 900);

    // compressor discharge sensor: 200 kΩ at 25 °C, B 4500 K, 10 kΩ fixed resistor, -20 to 150 °C
    public static final int[] TableCompOutTemp = buildTable(200000, 4500, 10000, 1, -20, 150);

    /**
     * Works out the temperature of every A/D reading with the B-parameter equation
     * 1/T = 1/T25 + ln(R/R25)/B, scaled by scale and clamped to min..max.
     */
    private static int[] buildTable(double r25, double beta, double fixedResistance, int scale, int min, int max) {
        int[] table = new int[256];
        for (int raw = 0; raw < table.length; raw++) {
            double ratio = (raw + 0.5) / 256.0;
            double resistance = fixedResistance * (1.0 - ratio) / ratio;
            double kelvin = 1.0 / (1.0 / KELVIN_AT_25C + Math.log(resistance / r25) / beta);
            long value = Math.round((kelvin - KELVIN_AT_0C) * scale);
            table[raw] = (int) Math.max(min, Math.min(max, value));
        }
        return table;
    }
}
