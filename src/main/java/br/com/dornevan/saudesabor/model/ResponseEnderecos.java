/*
 * Holds an error String, a message and a list of EnderecoUsuario. setEnderecos keeps the given
 * list itself rather than a copy, so changes to it show through getEnderecos.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class ResponseEnderecos {

    private String erro;
    private String mensagem;
    private List<EnderecoUsuario> enderecos;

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

    public void setEnderecos(List<EnderecoUsuario> enderecos) {
        this.enderecos = enderecos;
    }

    public List<EnderecoUsuario> getEnderecos() {
        return enderecos;
    }

}
