package br.com.dornevan.saudesabor.service;

import android.content.Context;

import br.com.dornevan.saudesabor.model.Produto;

import java.util.ArrayList;

/**
 * The shopping cart. Its list is static, so every screen and every instance share one cart; each
 * product stands once, with its units in quantity.
 */
public class CarrinhoComprasGlobal {

    private static final ArrayList<Produto> listaProdutos = new ArrayList<>();

    public CarrinhoComprasGlobal(Context context) {
    }

    /**
     * One unit more of a product already in the cart; a new product comes in with one unit.
     */
    public void adicionarProduto(Produto produto) {
        Produto noCarrinho = buscar(produto);
        if (noCarrinho != null) {
            noCarrinho.setQuantity(noCarrinho.getQuantity() + 1);
        } else {
            produto.setQuantity(1);
            listaProdutos.add(produto);
        }
    }

    /**
     * One unit less; the product leaves the cart at zero. Returns the cart's list.
     */
    public ArrayList<Produto> removerProduto(Produto produto) {
        Produto noCarrinho = buscar(produto);
        if (noCarrinho != null) {
            noCarrinho.setQuantity(noCarrinho.getQuantity() - 1);
            if (noCarrinho.getQuantity() <= 0) {
                listaProdutos.remove(noCarrinho);
            }
        }
        return listaProdutos;
    }

    private Produto buscar(Produto produto) {
        for (Produto p : listaProdutos) {
            if (p.getProduct_id().equals(produto.getProduct_id())) {
                return p;
            }
        }
        return null;
    }

    public static boolean isEmpty() {
        return listaProdutos.isEmpty();
    }

    public static ArrayList<Produto> listaProdutos() {
        return listaProdutos;
    }

    /**
     * The sum of each product's unit price times its units.
     */
    public static Double getTotalProdutos() {
        double total = 0;
        for (Produto p : listaProdutos) {
            total += Double.parseDouble(p.getValor()) * p.getQuantity();
        }
        return total;
    }

    /**
     * The products' total as the order header's text.
     */
    public static String getTotal() {
        return String.valueOf(getTotalProdutos());
    }
}
