/*
 * Bundles one Cabecalho with its Itens lines. Both stay null until set, and setItens keeps the
 * given list itself, so later changes to that list show here.
 */
package br.com.dornevan.saudesabor.model;

import java.util.List;

public class DadosRegistrarVenda {

    private Cabecalho cabecalho;
    private List<Itens> itens;

    public void setCabecalho(Cabecalho cabecalho) {
        this.cabecalho = cabecalho;
    }

    public Cabecalho getCabecalho() { 
        return cabecalho; 
    }

    public void setItens(List<Itens> itens) {
        this.itens = itens;
    }

    public List<Itens> getItens() {
        return itens; 
    }
}
