/*
 * Holds an error String, a message and a single Endereco rather than a list. The address reads
 * null until set, so callers check it before use.
 */
package br.com.dornevan.saudesabor.model;

public class ResponseCEP {

    private String erro;
    private String mensagem;
    private Endereco endereco;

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

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Endereco getEndereco() {
        return endereco;
    }

}
