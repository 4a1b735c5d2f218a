package br.com.dornevan.saudesabor.model;

/**
 * A state (zone) as the server lists it; the spinner shows its name.
 */
public class Estado {

    private String zone_id;
    private String estado;
    private String code;

    public Estado(String zone_id, String estado, String code) {
        this.zone_id = zone_id;
        this.estado = estado;
        this.code = code;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getEstado() {
        return estado;
    }

    @Override
    public String toString() {
        return this.estado;
    }
}
