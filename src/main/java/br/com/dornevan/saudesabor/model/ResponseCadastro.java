/*
 * Carries only an error String and a message, with no payload; both read null until set.
 */
package br.com.dornevan.saudesabor.model;

public class ResponseCadastro {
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
