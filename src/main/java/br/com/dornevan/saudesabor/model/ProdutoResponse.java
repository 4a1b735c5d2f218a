/*
 * Holds a product listing result: error and message Strings and a list of Produto. It has the same
 * layout as FavoritoResponse, but the list is named produtos. All fields read null until set.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class ProdutoResponse {

    private String           erro;
    private String           mensagem;
    private List<Produto>    produtos;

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

    public void setProdutos(List<Produto> produtos) {
        this.produtos = produtos;
    }

    public List<Produto> getProdutos() {
        return produtos; 
    }

}
