package br.com.dornevan.saudesabor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A shipping method with its price, delivery dates and time slots. The placeholder has no id, no
 * dates or slots, and costs nothing.
 */
public class Formas {

    private String id;
    private String forma;
    private String price = "0";
    private List<String> datas = new ArrayList<>();
    private List<String> horarios = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getDatas() {
        return datas;
    }

    public List<String> getHorarios() {
        return horarios;
    }

    @Override
    public String toString() {
        return this.forma;
    }
}
