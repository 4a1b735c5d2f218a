/*
 * Wraps a category list, which stays null unless filled from outside.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class ResponseCategoria {

    private List<Categoria> categorias;

    public List<Categoria> getCategorias() {
        return categorias;
    }
}
