/*
 * A category's id and image string, readable only; no constructor or setter assigns them.
 */
package br.com.dornevan.saudesabor.model;

public class Categoria {

    private String category_id;
    private String category_image;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_image() {
        return category_image;
    }
}
