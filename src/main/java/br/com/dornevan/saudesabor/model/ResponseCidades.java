/*
 * Holds an error String, a message and a list of Cidade, in the same shape as ResponseBairros and
 * ResponseEstados; its fields read null until set.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class ResponseCidades {
    private String erro;
    private String mensagem;
    private List<Cidade> cidades;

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

    public void setCidades(List<Cidade> cidades) {
        this.cidades = cidades;
    }

    public List<Cidade> getCidades() {
        return cidades;
    }

}
