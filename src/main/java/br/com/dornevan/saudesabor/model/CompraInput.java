/*
 * Plain bean with the same sale-header fields as Cabecalho except coupon and address id.
 * RootCompra creates one in its constructor and pairs it with a list of Itens. Getters and setters
 * store and return values unchanged, with no checks.
 */
package br.com.dornevan.saudesabor.model;

public class CompraInput {

    private String           id_forma_entrega;
    /**
     * Int fields default to 0 and String fields to null, so an unset payment id cannot be told
     * apart from an id of 0.
     */
    private int              id_forma_pagamento;
    private String           pontos;
    /**
     * An int, as in Cabecalho, while Formas_pagamento keeps st_paypal as a String.
     */
    private int              st_paypal;
    private String           customer_id;
    /**
     * Total is text, so its formatting and decimal separator are whatever the caller writes here.
     */
    private String           total;
    private String           ip;
    private String           user_agent;
    /**
     * Delivery date and time are separate free-form Strings, and no format is enforced.
     */
    private String           data_entrega;
    private String           hora_entrega;
    private String           observacao;

    public void setId_forma_entrega(String id_forma_entrega) {
        this.id_forma_entrega = id_forma_entrega;
    }

    public String getId_forma_entrega() {
        return id_forma_entrega;
    }

    public void setId_forma_pagamento(int id_forma_pagamento) {
        this.id_forma_pagamento = id_forma_pagamento;
    }

    public int getId_forma_pagamento() {
        return id_forma_pagamento;
    }

    public void setPontos(String pontos) {
        this.pontos = pontos;
    }

    public String getPontos() {
        return pontos;
    }

    public void setSt_paypal(int st_paypal) {
        this.st_paypal = st_paypal;
    }

    public int getSt_paypal() {
        return st_paypal;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_id() { 
        return customer_id; 
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip; 
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public String getUser_agent() {
        return user_agent; 
    }

    public void setData_entrega(String data_entrega) {
        this.data_entrega = data_entrega;
    }

    public String getData_entrega() {
        return data_entrega;
    }

    public void setHora_entrega(String hora_entrega) {
        this.hora_entrega = hora_entrega;
    }

    public String getHora_entrega() {
        return hora_entrega;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacao() {
        return observacao; 
    }
}
