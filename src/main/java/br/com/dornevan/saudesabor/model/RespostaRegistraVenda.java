/*
 * Holds the outcome of registering a sale as a boolean error flag, false by default, and a
 * message.
 */
package br.com.dornevan.saudesabor.model;

public class RespostaRegistraVenda {

    private boolean erro;
    private String mensagem;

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

}
