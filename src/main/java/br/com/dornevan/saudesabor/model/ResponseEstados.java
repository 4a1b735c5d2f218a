/*
 * Holds an error String, a message and a list of Estado. All three read null until set, and no
 * method validates or copies them.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class ResponseEstados {

    private String erro;
    private String mensagem;
    private List<Estado> estados;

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

    public void setEstados(List<Estado> estados) {
        this.estados = estados;
    }

    public List<Estado> getEstados() {
        return estados;
    }

}
