/*
 * Holds the header of one sale as a plain bean: coupon, delivery and payment choice, points,
 * customer and address ids, total, client ip and user agent, delivery date and time, and a note.
 * Each field has a getter and setter that store and return the value without checks.
 * DadosRegistrarVenda pairs one of these with the Itens list that ItensConvert builds.
 */
package br.com.dornevan.saudesabor.model;

public class Cabecalho  {

    private String           cupom;
    private String           id_forma_entrega;
    /**
     * Payment form id is an int, so it reads 0 until set, while the delivery form id above is a
     * String and reads null.
     */
    private int              id_forma_pagamento;
    private String           pontos;
    /**
     * Also an int defaulting to 0, unlike the String st_paypal in Formas_pagamento, so a caller
     * copying that value has to convert it.
     */
    private int              st_paypal;
    private String           customer_id;
    private String           address_id;
    /**
     * Kept as a String; no sum over the items happens in this class.
     */
    private String           total;
    private String           ip;
    private String           user_agent;
    private String           data_entrega;
    private String           hora_entrega;
    private String           observacao;

    public String getCupom() { 
        return cupom; 
    }

    public void setCupom(String cupom) { 
        this.cupom = cupom; 
    }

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

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
