package br.com.dornevan.saudesabor.model;

/**
 * A delivery address of the logged-in user; the spinner shows its street, city and postcode.
 */
public class EnderecoUsuario {

    private String address_id;
    private String address_1;
    private String city;
    private String postcode;

    public String getAddress_id() {
        return address_id;
    }

    @Override
    public String toString() {
        return this.address_1 + " - " + this.city + " (" + this.postcode + ")";
    }
}
