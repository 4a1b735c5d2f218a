/*
 * One-method callback asking the implementer to reload its list.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

public interface ListaAtualizavelInterface {
    void atualizarLista();
}
