/*
 * Pairs a CompraInput with a list of Itens.
 */
package br.com.dornevan.saudesabor.model;

import java.util.ArrayList;
import java.util.List;

public class RootCompra {

    private CompraInput    compraInput;
    private List<Itens>    itens;

    /**
     * Starts with an empty CompraInput and an empty ArrayList, so a new instance returns non-null
     * values from both getters until a setter replaces them.
     */
    public RootCompra() { 
        this.compraInput = new CompraInput();
        this.itens       = new ArrayList<Itens>();
    }
    
    public void setCompraInput(CompraInput compraInput) { 
        this.compraInput = compraInput; 
    }

    public CompraInput getCompraInput() { 
        return compraInput; 
    }

    public void setItens(List<Itens> itens) {
        this.itens = itens;
    }

    public List<Itens> getItens() {
        return itens; 
    }

}
