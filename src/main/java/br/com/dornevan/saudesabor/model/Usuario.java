/*
 * Eleven string fields with getters only and no setter or constructor, so values arrive only by
 * reflection; LoginActivity reads getFirstname for its welcome toast.
 */
package br.com.dornevan.saudesabor.model;

/**
 * The logged-in customer. photo is Base64 text.
 */
public class Usuario {

    private String id;
    private String firstname;
    private String lastname;
    private String email;
    private String telephone;
    private String postcode;
    private String address_1;
    private String address_2;
    private String city;
    /**
     * The state as one string, unlike Estado, which keeps zone id, name and code apart.
     */
    private String estado;
    private String photo;

    /**
     * Every getter returns its field as stored, null when never filled.
     */
    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAddress_1() {
        return address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public String getCity() {
        return city;
    }

    public String getEstado() {
        return estado;
    }

    public String getPhoto() {
        return photo;
    }
}
