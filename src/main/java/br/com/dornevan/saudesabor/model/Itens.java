/*
 * A write-only order line: each field has a setter and none has a getter, so its values are read
 * back only by reflection, as Gson does when it serializes.
 */
package br.com.dornevan.saudesabor.model;

/**
 * One order line of DadosRegistrarVenda.
 */
public class Itens {

    private String order_id;
    private String product_id;
    private String price;
    private String total;
    /**
     * The only numeric field; the money values stay as the strings handed in.
     */
    private int quantity;
    private String tax;
    private String reward;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
