/*
 * Carries just an error String and a message, in the same shape as ResponseCadastro; both read
 * null until set.
 */
package br.com.dornevan.saudesabor.model;

public class ResponseDorneVan {
    private String erro;
    private String mensagem;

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

}
