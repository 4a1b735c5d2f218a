/*
 * Holds a favourites result: error and message as Strings plus a list of Produto. No defaults are
 * set, so all three read null until assigned, including the list.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class FavoritoResponse {

    private String           erro;
    private String           mensagem;
    private List<Produto>    favoritos;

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

    public void setFavoritos(List<Produto> favoritos) {
        this.favoritos = favoritos;
    }

    public List<Produto> getFavoritos() {
        return favoritos; 
    }

}
