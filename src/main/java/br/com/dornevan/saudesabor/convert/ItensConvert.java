/*
 * Turns each Produto in the list into one Itens with its product id, price and quantity, plus
 * fixed strings for order id, tax and reward.
 */
package br.com.dornevan.saudesabor.convert;

import br.com.dornevan.saudesabor.model.Itens;
import br.com.dornevan.saudesabor.model.Produto;

import java.util.ArrayList;
import java.util.List;

public class ItensConvert {

    public List<Itens> convertListProdutoToItens(ArrayList<Produto> listaProdutos){

        List<Itens> itens = new ArrayList<Itens>();

        // A null list throws NullPointerException here, and an empty one yields an empty list.
        for(Produto prod: listaProdutos){
            Itens item = new Itens();
            item.setOrder_id("0");
            item.setProduct_id(prod.getProduct_id());
            item.setPrice(prod.getValor());
            // The line total is the unit price as given, while quantity is kept in its own field.
            item.setTotal(prod.getValor());
            item.setQuantity(prod.getQuantity());
            item.setTax("0.0000");
            item.setReward("0");
            itens.add(item);
        }

        return itens;



    }

}
