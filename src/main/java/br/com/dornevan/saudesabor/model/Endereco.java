/*
 * Three read-only strings; EnderecoActivity copies city, neighbourhood and state into its text
 * fields once a postcode lookup returns an address.
 */
package br.com.dornevan.saudesabor.model;

/**
 * The address that a postcode lookup returns.
 */
public class Endereco {

    private String estado;
    private String cidade;
    private String bairro;

    public String getEstado() {
        return estado;
    }

    public String getCidade() {
        return cidade;
    }

    public String getBairro() {
        return bairro;
    }
}
