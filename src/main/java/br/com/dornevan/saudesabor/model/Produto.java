package br.com.dornevan.saudesabor.model;

/**
 * A product of a category. valor is the unit price; quantity counts its units in the cart.
 */
public class Produto {

    private String product_id;
    private String product;
    private String points;
    private String date;
    private String valor;
    private int quantity;
    private String product_image;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct() {
        return product;
    }

    public String getPoints() {
        return points;
    }

    public String getDate() {
        return date;
    }

    public String getValor() {
        return valor;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProduct_image() {
        return product_image;
    }
}
