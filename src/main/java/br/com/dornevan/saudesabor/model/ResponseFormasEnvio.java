/*
 * Holds a list of Formas with a message and a boolean error flag.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class ResponseFormasEnvio {

    /**
     * Unlike most of the result classes here, erro is a boolean defaulting to false, so an unset
     * flag reads as no error.
     */
    private boolean erro;
    private String mensagem;
    private List<Formas> formas;

    public void setErro(boolean erro) {
        this.erro = erro;
    }

    public boolean getErro() {
        return erro;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setFormas(List<Formas> formas) {
        this.formas = formas;
    }

    public List<Formas> getFormas() {
        return formas;
    }

}
