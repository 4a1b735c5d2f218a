/*
 * Holds an error String, a message and a list of Bairro, with plain getters and setters and no
 * checks. Every field reads null until assigned.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class ResponseBairros {
    private String erro;
    private String mensagem;
    private List<Bairro> bairros;

    public void setErro(String erro) {
        this.erro = erro;
    }

    public String getErro() {
        return erro;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setBairros(List<Bairro> bairros) {
        this.bairros = bairros;
    }

    public List<Bairro> getBairros() {
        return bairros;
    }

}
