/*
 * Holds one neighbourhood name with no setter; toString returns exactly that name.
 */
package br.com.dornevan.saudesabor.model;

public class Bairro {

    private String bairro;

    public String getBairro() {
        return bairro;
    }

    @Override
    public String toString() {
        return this.bairro;
    }
}
