/*
 * Wraps one city name fixed at construction; toString returns it unchanged, even when it is null.
 */
package br.com.dornevan.saudesabor.model;

public class Cidade {

    private String cidade;

    public Cidade(String cidade) {
        this.cidade = cidade;
    }

    public String getCidade() {
        return cidade;
    }

    @Override
    public String toString() {
        return this.cidade;
    }
}
