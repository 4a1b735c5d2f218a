/*
 * Describes one payment form by id, name and st_paypal value, all as Strings.
 */
package br.com.dornevan.saudesabor.model;

public class Formas_pagamento {

    private String id;
    private String forma;
    private String st_paypal;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getForma() {
        return forma;
    }

    public void setSt_paypal(String st_paypal) {
        this.st_paypal = st_paypal;
    }

    public String getSt_paypal() {
        return st_paypal;
    }

    /**
     * Anything that renders this object through toString shows only the name, and this returns
     * null when forma was never set.
     */
    @Override
    public String toString() {
        return this.forma;
    }

}
