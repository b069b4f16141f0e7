package com.lge.service.solution.refrigerant;

/**
 * One pipe row of the refrigerant report: the pipe size, the length entered for it in metres and
 * the refrigerant that length holds in kilograms, all as display text.
 */
public class RefrigerantPipeReport {
    private final String pipe;
    private final String length;
    private final String refrigerant;

    public RefrigerantPipeReport(String pipe, String length, String refrigerant) {
        this.pipe = pipe;
        this.length = length;
        this.refrigerant = refrigerant;
    }

    public String getPipe() {
        return pipe;
    }

    public String getLength() {
        return length;
    }

    public String getRefrigerant() {
        return refrigerant;
    }
}
